package com.sankuai.waimai.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.search.datatype.BrandAdEntity;
import com.sankuai.waimai.business.search.datatype.GuideQueryData;
import com.sankuai.waimai.business.search.datatype.NonDeliveryPoiInfo;
import com.sankuai.waimai.business.search.datatype.PoiEntity;
import com.sankuai.waimai.business.search.datatype.QueryCorrect;
import com.sankuai.waimai.business.search.model.GuidedQueryWord;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.business.search.ui.result.ResultFragment;
import com.sankuai.waimai.business.search.ui.result.ResultFragment$11;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.CorrectTipDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.DirectCardDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.GuideQueryItemDelegate;
import com.sankuai.waimai.business.search.ui.result.itemViewDelegate.NonDeliveryPoiDelegate;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/** The "/search" link opens the search page, which asks the API and lists the shops found. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/b/search"));
        // The start's network task, as the app runs it.
        new NetInitializer().init(RuntimeEnvironment.getApplication());
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void searchLinkListsTheShopsOfTheAnswersModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Router.open(app, WaimaiUriConstants.baseUri + "/search?keyword=milk");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), intent.getComponent().getClassName());

        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        ResultFragment fragment = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("search_result");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            for (Serializable item : ResultFragment.getResultItems(fragment)) {
                if (item instanceof PoiEntity) {
                    names.add(((PoiEntity) item).name);
                }
            }
        }

        // Late requests of pages that earlier tests opened may reach the stand-in too.
        String search = null;
        for (String request : server.requests()) {
            if (request.startsWith("POST /api/v11/search/globalpage")) {
                search = request;
            }
        }
        assertTrue(server.requests().toString(), search != null && search.contains("milk"));
        // The Mach module falls back to its plain shop row; a module of an unknown type is left out.
        assertEquals("[Milk Bar, Tea House]", names.toString());
        assertTrue(fragment.isVisible());
        // A shop's search reason shows among its tags, once however often its row is bound.
        android.support.v7.widget.RecyclerView list = fragment.getView().findViewById(com.sankuai.meituan.flashbuy.R.id.search_result_list);
        list.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals(1, tags(fragment, "Milk Bar").getAdapter().getCount());
        assertEquals(2, tags(fragment, "Tea House").getAdapter().getCount());

        // A tap on a shop's row opens that shop.
        android.view.View row = find(fragment.getView(), "Milk Bar");
        while (row != null && !row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(shop), shop != null && shop.getExtras() != null
                && shop.getExtras().getLong(com.sankuai.waimai.business.search.common.util.SchemeJumper.KEY_POI_ID) == 7);
    }

    /** Searching an empty box searches the suggestion's search keyword, not the hint it shows. */
    @Test
    public void emptyBoxSearchesTheSuggestedKeyword() {
        com.sankuai.waimai.business.search.api.RecommendedSearchKeyword hint = new com.sankuai.waimai.business.search.api.RecommendedSearchKeyword();
        hint.viewKeyword = "Try tea";
        hint.searchKeyword = "milk";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalSearchActivity.class)
                .putExtra(GlobalSearchActivity.EXTRA_RECOMMENDED_KEYWORD, hint);
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        activity.findViewById(com.sankuai.meituan.flashbuy.R.id.search_button).performClick();
        assertEquals("milk", activity.actionBar.getKeyword());
    }

    /** A correction tip bound again, as when it scrolls back on screen, still shows its text. */
    @Test
    public void correctionTipShowsItsTextEachTimeItIsBound() {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        CorrectTipDelegate delegate = new CorrectTipDelegate(activity, null);
        QueryCorrect correct = new QueryCorrect();
        correct.sQueryContext = "Results for ";
        correct.sOriginKey = "mlik";
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        delegate.onBindViewHolder(correct, delegate.onCreateViewHolder(android.view.LayoutInflater.from(activity), parent), 0);
        CorrectTipDelegate.CorrectTipHolder again = (CorrectTipDelegate.CorrectTipHolder) delegate.onCreateViewHolder(android.view.LayoutInflater.from(activity), parent);
        delegate.onBindViewHolder(correct, again, 0);
        assertEquals("Results for \"mlik\"", again.correctTipView.getText().toString());
    }

    /** A direct card row reused for a card without pictures no longer shows the earlier card's. */
    @Test
    public void directCardWithoutPicturesClearsTheEarlierCardsPictures() {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        DirectCardDelegate delegate = new DirectCardDelegate(activity);
        DirectCardDelegate.DirectCardHolder holder = (DirectCardDelegate.DirectCardHolder) delegate.onCreateViewHolder(
                android.view.LayoutInflater.from(activity), new android.widget.FrameLayout(activity));
        holder.iconView.setImageDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.RED));
        holder.brandView.setImageDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.RED));
        BrandAdEntity card = new BrandAdEntity();
        card.serviceType = 1;
        card.name = "Milk Bar";
        delegate.onBindViewHolder(card, holder, 0);
        assertNull(holder.iconView.getDrawable());
        assertNull(holder.brandView.getDrawable());
    }

    /** The ambiguous word the user chose stays selected when its row is bound again. */
    @Test
    public void chosenAmbiguousWordStaysSelectedWhenBoundAgain() {
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ResultFragment fragment = (ResultFragment) activity.getSupportFragmentManager().findFragmentByTag("search_result");
        GuideQueryItemDelegate delegate = new GuideQueryItemDelegate(activity, new ResultFragment$11(fragment));
        GuideQueryData data = new GuideQueryData();
        data.ambiguousWord = new GuidedQueryWord();
        data.ambiguousWord.guidedType = GuidedQueryWord.TYPE_AMBIGUOUS;
        data.ambiguousWord.showQuery = "Milk tea";
        data.ambiguousWord.searchQuery = "milk tea";
        android.widget.FrameLayout parent = new android.widget.FrameLayout(activity);
        GuideQueryItemDelegate.GuideViewHolder holder = (GuideQueryItemDelegate.GuideViewHolder) delegate.onCreateViewHolder(android.view.LayoutInflater.from(activity), parent);
        delegate.onBindViewHolder(data, holder, 0);
        holder.ambiguousContainer.getChildAt(0).performClick();
        holder = (GuideQueryItemDelegate.GuideViewHolder) delegate.onCreateViewHolder(android.view.LayoutInflater.from(activity), parent);
        delegate.onBindViewHolder(data, holder, 0);
        assertTrue(holder.ambiguousContainer.getChildAt(0).isSelected());
    }

    /** A tap on a shop that does not deliver opens its page with the search's entrance and category. */
    @Test
    public void nonDeliveryShopOpensWithTheSearchsEntranceAndCategory() {
        Application app = RuntimeEnvironment.getApplication();
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Intent intent = new Intent(app, GlobalSearchActivity.class).putExtra(GlobalSearchActivity.EXTRA_ENTRANCE_ID, 5L)
                .putExtra(GlobalSearchActivity.EXTRA_CATEGORY_TYPE, 102L).putExtra(GlobalSearchActivity.EXTRA_SUB_CATEGORY_TYPE, 3L);
        GlobalSearchActivity activity = Robolectric.buildActivity(GlobalSearchActivity.class, intent).setup().get();
        NonDeliveryPoiDelegate delegate = new NonDeliveryPoiDelegate(activity);
        android.support.v7.widget.RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(android.view.LayoutInflater.from(activity), new android.widget.FrameLayout(activity));
        NonDeliveryPoiInfo shop = new NonDeliveryPoiInfo();
        shop.poiNonContent = "Tea House does not deliver here";
        delegate.onBindViewHolder(shop, holder, 0);
        holder.itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", page.getStringExtra("entranceID"));
        assertEquals(102, page.getIntExtra("categoryType", -1));
        assertEquals(3, page.getIntExtra("subcategoryType", -1));
    }

    private static com.sankuai.waimai.platform.widget.FlowTextTagsView tags(ResultFragment fragment, String shop) {
        android.view.View row = find(fragment.getView(), shop);
        while (row.findViewById(com.sankuai.meituan.flashbuy.R.id.poi_recommend_reason_list) == null) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(com.sankuai.meituan.flashbuy.R.id.poi_recommend_reason_list);
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
