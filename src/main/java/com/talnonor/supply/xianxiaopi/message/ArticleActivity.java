/*
 * Shows a single article. It reads an article id from the launching intent, asks a
 * MessagePresenter for that article, and on success puts the title in the header and renders the
 * body HTML in a WebView. The presenter reports back through onSuccess and onFail keyed by
 * BaseOperation, and this screen reacts only to the ARTICLE operation. Views must be bound before
 * initData runs, because the callbacks write into them.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.ArticleInfo;
import com.talnonor.supply.xianxiaopi.R;

public class ArticleActivity extends BaseActivity implements MessageView.View{

    @BindView(R.id.web_article)
    WebView webArticle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private MessageView.Presenter presenter;
    /**
     * Article id from the intent extra "id"; it defaults to 0 when the extra is absent and is
     * still sent to the presenter in that case.
     */
    private int id;

    //初始加载
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Binding must come before initData so the views exist when the presenter's result is
        // applied.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        id = getIntent().getIntExtra("id", 0);
        presenter = new MessagePresenter(this, this);
        presenter.getArticle(id);



    }

    //按钮点击事件
    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    /**
     * Wraps the body fragment in a full HTML page whose viewport matches the device width with
     * zoom disabled. Its style caps images at the page width, so wide pictures scale down instead
     * of forcing horizontal scrolling. A null body concatenates as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return head + "<body>" + bodyHTML + "</body></html>";

    }

    @Override
    public void setPresenter(MessageView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.ARTICLE)) {
            ArticleInfo articleInfo = (ArticleInfo) data;
            tvTitle.setText(articleInfo.getData().getTitle());
            String content = getHtmlData(articleInfo.getData().getContent());
            // Renders the wrapped string directly rather than fetching a URL; with a null base
            // URL, relative links in the body have no real page to resolve against.
            webArticle.loadDataWithBaseURL(null, "" + content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onFail(BaseOperation operation, String errMsg) {
        if (operation.equals(BaseOperation.ARTICLE)) {
            // On failure only the message is shown; the title and page stay empty.
            showMessage(errMsg);
        }
    }
}
