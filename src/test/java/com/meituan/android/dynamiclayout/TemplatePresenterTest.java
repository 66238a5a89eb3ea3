package com.meituan.android.dynamiclayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.dynamiclayout.controller.DrawableProvider;
import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.TemplateCache;
import com.meituan.android.dynamiclayout.controller.presenter.TemplateData;
import com.meituan.android.dynamiclayout.controller.presenter.TemplatePresenter;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A template fetched by the host's loader is parsed, bound to JSON and shown in the host's
 * container, the way the store's loaders drive the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatePresenterTest {
    private static final String TEMPLATE = "<Container><Text text=\"{title}\" visibility=\"{shown}\"/>"
            + "<Text text=\"@{ {count} ? has {count} : none }\"/></Container>";

    private final Context context = RuntimeEnvironment.getApplication();
    private TemplateData shown;
    private TemplateData failed;
    private DrawableProvider drawables;

    private TemplatePresenter presenter(final String template) {
        TemplatePresenter.ViewProvider provider = new TemplatePresenter.ViewProvider() {
            @Override
            public DynamicLayoutManager createTemplate() {
                DynamicLayoutManager.Builder builder = new DynamicLayoutManager.Builder(context);
                builder.templateName = "test";
                builder.drawableProvider = drawables;
                return builder.build();
            }
        };
        TemplateCache.LayoutLoader loader = new TemplateCache.LayoutLoader() {
            @Override
            public String getErrorMessage() {
                return "no template";
            }

            @Override
            public byte[] loadLayout(String name) {
                return template != null ? template.getBytes(StandardCharsets.UTF_8) : null;
            }
        };
        return new TemplatePresenter(context, "test", provider, loader, new TemplatePresenter.TemplateListener() {
            @Override
            public void onFailure(TemplateData data) {
                failed = data;
            }

            @Override
            public void onSuccess(TemplateData data, boolean allVisible) {
                shown = data;
            }
        });
    }

    private void waitFor(TemplateData data) throws InterruptedException {
        for (int i = 0; i < 200 && shown != data && failed != data; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, int[] index) {
        if (view instanceof TextView && index[0]-- == 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void templateIsBoundToDataAndShown() throws Exception {
        TemplatePresenter presenter = presenter(TEMPLATE);
        FrameLayout container = new FrameLayout(context);
        presenter.container = container;
        TemplateData data = new TemplateData();
        data.templates = Collections.singletonList("http://templates.test/tile-" + System.nanoTime() + ".xml");
        data.jsonData = new JSONObject("{\"title\":\"Fresh fruit\",\"count\":3}");
        presenter.load(data);
        waitFor(data);

        assertEquals(data, shown);
        assertEquals(1, container.getChildCount());
        TextView title = findText(container, new int[]{0});
        assertNotNull(title);
        assertEquals("Fresh fruit", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("has 3", findText(container, new int[]{1}).getText().toString().trim());
    }

    private TextView showText(String text, String json) throws Exception {
        return findText(show("<Container><Text text=\"" + text + "\"/></Container>", json), new int[]{0});
    }

    private FrameLayout show(String template, String json) throws Exception {
        TemplatePresenter presenter = presenter(template);
        FrameLayout container = new FrameLayout(context);
        presenter.container = container;
        TemplateData data = new TemplateData();
        data.templates = Collections.singletonList("http://templates.test/text-" + System.nanoTime() + ".xml");
        data.jsonData = new JSONObject(json);
        presenter.load(data);
        waitFor(data);
        assertEquals(data, shown);
        return container;
    }

    @Test
    public void borderWidthAndTopPaddingAreKeptApart() throws Exception {
        TextView text = findText(show("<Container><Text text=\"x\" padding-top=\"4px\" border-width=\"2px\" border-color=\"#ff0000\"/></Container>",
                "{}"), new int[]{0});
        assertEquals(4, text.getPaddingTop());
        assertEquals(2, shadowOf((GradientDrawable) text.getBackground()).getStrokeWidth());
    }

    @Test
    public void theLoadingPlaceholderIsShown() throws Exception {
        final Drawable loading = new ColorDrawable(0xff00ff00);
        drawables = new DrawableProvider() {
            @Override
            public Drawable getDrawable(String key) {
                return "loading".equals(key) ? loading : null;
            }
        };
        FrameLayout container = show("<Container><Img src=\"http://img.test/a.png\" skin-src=\"loading\"/></Container>", "{}");
        assertEquals(loading, ((ImageView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getDrawable());
    }

    @Test
    public void aDoubleNegationInAConditionIsEvaluated() throws Exception {
        assertEquals("has", showText("@{ !!{count} ? has : none }", "{\"count\":3}").getText().toString().trim());
    }

    @Test
    public void textAfterAFunctionCallStaysInTheText() throws Exception {
        assertEquals("2 kinds of Fresh fruit", showText("${fn, array_length, {kinds}} kinds of {title}",
                "{\"kinds\":[1,2],\"title\":\"Fresh fruit\"}").getText().toString());
    }

    @Test
    public void aTemplateThatCannotBeLoadedFailsAndShowsNothing() throws Exception {
        TemplatePresenter presenter = presenter(null);
        FrameLayout container = new FrameLayout(context);
        presenter.container = container;
        TemplateData data = new TemplateData();
        data.templates = Collections.singletonList("http://templates.test/missing-" + System.nanoTime() + ".xml");
        data.jsonData = new JSONObject("{}");
        presenter.load(data);
        waitFor(data);

        assertEquals(data, failed);
        assertTrue(container.getChildCount() == 0);
    }
}
