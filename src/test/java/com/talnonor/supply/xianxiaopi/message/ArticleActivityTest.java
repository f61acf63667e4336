/*
 * Robolectric test that builds ArticleActivity with an id extra and checks what the Stub server's
 * answer puts on screen. It looks at the title in tv_title, the HTML body given to the WebView,
 * and the toast for an id with no article.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /** The article's title and its HTML body; an unknown id shows the server's message. */
    @Test
    public void showsArticle() throws Exception {
        Stub.reset();
        // Id 2 is the privacy policy article in the Stub data, as the polled title shows.
        final ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("id", 2)).setup().get();
        final TextView title = a.findViewById(R.id.tv_title);
        Stub.await(() -> "隐私政策".equals(title.getText().toString()));
        // Reads the data passed to the WebView's last loadDataWithBaseURL call. The check uses
        // contains because the loaded page holds more than the body.
        String html = shadowOf((WebView) a.findViewById(R.id.web_article)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>我们仅在提供服务所需的范围内收集和使用您的信息。</p></body>"));

        // Id 99 has no article. The second activity is not kept, since only the server's message
        // in the toast is checked.
        Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("id", 99)).setup();
        Stub.await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
