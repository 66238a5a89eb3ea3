/*
 * Chooses how general chat messages are drawn: the integer "type" in each message's UTF-8 JSON
 * payload selects a MessageViewRenderer from a map, and createView and bindView hand the work to
 * it. init fills the map and must run before any view is created, because even the fallback key 0
 * exists only after init; release empties the map again. Types with no renderer, and payloads that
 * are missing or fail to parse, are drawn by DefaultMsgProvider under key 0. The static
 * getMessageType is also used by SGCommonAdapter, so the type numbers in both places must agree.
 */
package com.sankuai.waimai.store.im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianping.judas.util.ExceptionLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.im.common.message.MessageViewRenderer;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.store.im.doctor.PrescriptionCallback;
import com.sankuai.waimai.store.im.provider.DoctorCardProvider;
import com.sankuai.waimai.store.im.provider.DoctorTransformProvider;
import com.sankuai.waimai.store.im.provider.PatientDrugListProvider;
import com.sankuai.waimai.store.im.provider.PrescriptionImageProvider;
import com.sankuai.waimai.store.im.provider.PrescriptionSuccessProvider;
import com.sankuai.waimai.store.im.provider.ProtocolMessageProvider;
import com.sankuai.waimai.store.im.provider.RecommendProductsProvider;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GeneralMsgAdapter implements IGeneralMsgAdapter {
    /**
     * Static hook that PatchProxy checks at the top of every method; when isSupport reports a
     * match, accessDispatch does the work and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps payload type to renderer; it is empty after construction, filled by init and emptied by
     * release.
     */
    protected Map<Integer, MessageViewRenderer> renderers;
    /**
     * Handed only to the renderers for types 102 and 104 when init runs.
     */
    private PrescriptionCallback prescriptionCallback;

    public GeneralMsgAdapter(PrescriptionCallback prescriptionCallback) {
        Object[] params = {prescriptionCallback};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "1786eb4e906dfc5753cf771e01e46f71", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "1786eb4e906dfc5753cf771e01e46f71");
            return;
        }
        // Starts empty; nothing can be drawn until init registers the renderers.
        this.renderers = new HashMap();
        this.prescriptionCallback = prescriptionCallback;
    }

    /**
     * Looks up the renderer for the payload type and returns the view from its createView2. For
     * example, a payload with "type":7 has no entry, so it is drawn by the renderer under 0.
     */
    @NonNull
    public View createView(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup viewGroup) {
        Object[] params = {context, messageEntity, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b25292b4a62240997941735c3fc7ef90", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b25292b4a62240997941735c3fc7ef90");
        }
        int viewType = getViewType(messageEntity.message);
        // unknown types fall back to the default renderer
        if (!this.renderers.containsKey(Integer.valueOf(viewType))) {
            viewType = 0;
        }
        return this.renderers.get(Integer.valueOf(viewType)).createView2(context, messageEntity, viewGroup);
    }

    /**
     * Uses the same lookup as createView, so a view is bound by the renderer that created it, as
     * long as the map is not changed between the two calls.
     */
    public void bindView(View view, MessageEntity<GeneralMessage> messageEntity) {
        Object[] params = {view, messageEntity};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "84912877f12d3f2be51faab9df9b484a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "84912877f12d3f2be51faab9df9b484a");
            return;
        }
        int viewType = getViewType(messageEntity.message);
        if (!this.renderers.containsKey(Integer.valueOf(viewType))) {
            viewType = 0;
        }
        this.renderers.get(Integer.valueOf(viewType)).bindView2(view, messageEntity);
    }

    /**
     * Returns the map's live key set, so its contents follow later init and release calls; before
     * init it is empty.
     */
    public Set<Integer> getViewTypes() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "46cf473d0fa93df132bbef18ee189f8c", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "46cf473d0fa93df132bbef18ee189f8c");
        }
        return this.renderers.keySet();
    }

    // reads the "type" field from the message's JSON payload
    public static int getMessageType(GeneralMessage generalMessage) {
        Object[] params = {generalMessage};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "2471b2cebe804c1f603a5bd25524510c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "2471b2cebe804c1f603a5bd25524510c")).intValue();
        }
        // Null data, a payload without "type", and any decoding or JSON failure (which is logged)
        // all give 0, the key of the fallback renderer; {"type":101} gives 101.
        try {
            byte[] data = generalMessage.getData();
            if (data != null) {
                return new JSONObject(new String(data, "utf-8")).optInt("type", 0);
            }
            return 0;
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return 0;
        }
    }

    /**
     * createView and bindView call this rather than the static method, so an override changes the
     * lookup key for both.
     */
    public int getViewType(GeneralMessage generalMessage) {
        Object[] params = {generalMessage};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7cbaeae7c61d0871eb20710e7229ad37", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7cbaeae7c61d0871eb20710e7229ad37")).intValue();
        }
        return getMessageType(generalMessage);
    }

    /**
     * Keys are payload type values. SGCommonAdapter switches on the same numbers for style,
     * background and avatar, so a key changed here must also change there. Types 2 and 105 get
     * separate DoctorCardProvider instances.
     */
    public void init(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8763d4aaff475909228114f8e1b146ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8763d4aaff475909228114f8e1b146ec");
            return;
        }
        this.renderers.put(0, new DefaultMsgProvider());
        this.renderers.put(1, new ProtocolMessageProvider());
        this.renderers.put(2, new DoctorCardProvider());
        this.renderers.put(101, new RecommendProductsProvider());
        this.renderers.put(103, new PatientDrugListProvider());
        this.renderers.put(102, new DoctorTransformProvider(this.prescriptionCallback));
        this.renderers.put(104, new PrescriptionImageProvider(this.prescriptionCallback));
        this.renderers.put(3, new PrescriptionSuccessProvider());
        this.renderers.put(105, new DoctorCardProvider());
    }

    /**
     * After this even key 0 is gone, so init must run again before createView or bindView.
     */
    public void release() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GeneralMsgAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "cc3db47d9fb4d5c8c0f4e0f4c3614814", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "cc3db47d9fb4d5c8c0f4e0f4c3614814");
            return;
        }
        this.renderers.clear();
    }

    /**
     * Renderer for key 0 and for any type without its own entry; its private constructor means
     * only GeneralMsgAdapter creates it. bindView2 does nothing, since the view's text is fixed at
     * creation.
     */
    public static final class DefaultMsgProvider implements MessageViewRenderer {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void bindView2(View view, MessageEntity messageEntity) {
        }

        private DefaultMsgProvider() {
        }

        public final View createView2(Context context, MessageEntity<GeneralMessage> messageEntity, ViewGroup viewGroup) {
            Object[] params = {context, messageEntity, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = DefaultMsgProvider.changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "685592eadd3cdce36cba5e69d1a1f03a", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "685592eadd3cdce36cba5e69d1a1f03a");
            }
            TextView textView = new TextView(context);
            // Converts five dp to pixels for the device's density, applied on all four sides.
            int padding = DisplayUtils.dp2px(context, 5.0f);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(R.string.wm_sc_im_general_message_default_text);
            return textView;
        }
    }
}
