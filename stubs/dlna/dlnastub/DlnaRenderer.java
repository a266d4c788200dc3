// Stand-in for a DLNA media renderer device (a TV or a box) on the local network, which the app
// would find by UPnP discovery through Cling. Neither a DLNA library nor a device is served here,
// so the renderers live in this process: RENDERERS is the "network" the app's DeviceManager
// searches (one TV is there). A renderer keeps its AVTransport state (STOPPED, PLAYING,
// PAUSED_PLAYBACK) and its RenderingControl state (mute, volume), answers play and pause, and
// reports every change to its subscriber, as a UPnP event would. It does not fetch the media.
package dlnastub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DlnaRenderer {

    public interface Listener {
        void onChange(DlnaRenderer renderer);
    }

    private static final List<DlnaRenderer> RENDERERS = new CopyOnWriteArrayList<>();

    static {
        RENDERERS.add(new DlnaRenderer("Living Room TV"));
    }

    private final String name;
    private String uri;
    private String state = "STOPPED";
    private boolean mute;
    private int volume = 50;
    private Listener listener;

    public DlnaRenderer(String name) {
        this.name = name;
    }

    /**
     * The renderers that answer a search now.
     */
    public static List<DlnaRenderer> search() {
        return new ArrayList<>(RENDERERS);
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * SetAVTransportURI: the renderer stops what it played and takes the new media.
     */
    public void setAVTransportURI(String uri, String title) {
        this.uri = uri;
        setState("STOPPED");
    }

    /**
     * Play; refused while no media is set.
     */
    public boolean play() {
        if (uri == null) {
            return false;
        }
        setState("PLAYING");
        return true;
    }

    /**
     * Pause; refused unless playing.
     */
    public boolean pause() {
        if (!"PLAYING".equals(state)) {
            return false;
        }
        setState("PAUSED_PLAYBACK");
        return true;
    }

    /**
     * Subscribes to the renderer's events; like a UPnP subscription, the first event carries the
     * current state. Null ends the subscription.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        notifyChange();
    }

    private void setState(String state) {
        this.state = state;
        notifyChange();
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onChange(this);
        }
    }
}
