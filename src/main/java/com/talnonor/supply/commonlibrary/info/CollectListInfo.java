package com.talnonor.supply.commonlibrary.info;

/**
 * Reply of bidding/collectList: one page of followed bidding projects, in the
 * same shape as BuyBidsListInfo.
 */
public class CollectListInfo extends BuyBidsListInfo {
}
