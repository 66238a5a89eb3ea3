package com.sankuai.waimai.platform.mach;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.mach.videoextend.MachVideoController;

import java.util.Map;

/**
 * A page's Mach layer: the container of a template (BaseMachContainer renders it) with the
 * controller of the video its template plays. The video plays while the layer is seen, its
 * template plays one by itself and the page is not stopped (scene 2).
 */
public abstract class BaseMachLayer extends BaseMachView {
    public static ChangeQuickRedirect patchRedirect;

    public final MachVideoController videoController = new MachVideoController();
    /** The page the layer shows on (1: the home head); its reports name it. */
    public int pageType;
    /** The part of the page that shows, and whether the page is reporting the layer's exposure. */
    public Rect visibleRect;
    public boolean exposing;
    private boolean exposed;
    private int playScene;
    private boolean videoPlaying;
    private boolean stoppedPlaying;

    public BaseMachLayer(Activity activity, String pageId) {
        super(activity, pageId);
    }

    /** A template is rendered and shown. */
    public abstract boolean isReady();

    public abstract void sendEvent(String event, Map<String, Object> data);

    /** Asks the template to report its exposure. */
    public abstract void expose();

    public void bindContainer(ViewGroup container, String bizName) {
        attach(container, bizName);
    }

    public void loadTemplate(String templateId, Map<String, Object> data) {
        render(templateId, data);
    }

    public void sendMachEvent(String event, Map<String, Object> data) {
        sendEvent(event, data);
    }

    public void onExpose() {
        expose();
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
        checkVideoPlay();
    }

    public boolean isVideoEnabled() {
        return videoController.autoPlay;
    }

    public boolean isVideoPlaying() {
        return videoPlaying;
    }

    /** 0: scrolled to, 1: the page shows, 2: the page is stopped. */
    public void setPlayScene(int scene) {
        boolean wasPlaying = videoPlaying;
        this.playScene = scene;
        if (scene != 2 && stoppedPlaying) {
            stoppedPlaying = false;
            playVideo();
        } else {
            checkVideoPlay();
            stoppedPlaying |= scene == 2 && wasPlaying && !videoPlaying;
        }
    }

    public void playVideo() {
        videoPlaying = isReady() && isVideoEnabled() && exposed && playScene != 2;
    }

    /** A playing video goes on only while it may play. */
    public void checkVideoPlay() {
        if (videoPlaying) {
            playVideo();
        }
    }

    /** Reports the video's play under the page's cid. */
    public void reportPlay(String cid) {
        if (videoPlaying) {
            JudasLogger.viewEvent("").setCid(cid).put("page_type", pageType).put("template_id", templateId).send();
        }
    }
}
