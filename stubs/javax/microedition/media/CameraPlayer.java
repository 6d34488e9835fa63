// Stand-in for the phone's camera, a device MicroEmulator lacks: the picture file named by the
// system property camera.image is what the camera sees; without it the camera does not open.
package javax.microedition.media;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import javax.microedition.media.control.VideoControl;

final class CameraPlayer
    implements Player, VideoControl
{

    private final Vector listeners = new Vector();
    private int state = UNREALIZED;
    private byte picture[];

    private void setState(int newState, String event)
    {
        state = newState;
        for(int j = 0; j < listeners.size(); j++)
            ((PlayerListener)listeners.elementAt(j)).playerUpdate(this, event, null);
    }

    public void realize() throws MediaException
    {
        try
        {
            picture = Files.readAllBytes(Paths.get(System.getProperty("camera.image")));
        }
        catch(Exception exception)
        {
            throw new MediaException("No camera: " + exception);
        }
        state = REALIZED;
    }

    public void start() { setState(STARTED, PlayerListener.STARTED); }

    public void stop() { setState(PREFETCHED, PlayerListener.STOPPED); }

    public void close() { setState(CLOSED, PlayerListener.CLOSED); }

    public int getState() { return state; }

    public void addPlayerListener(PlayerListener listener) { listeners.addElement(listener); }

    public void removePlayerListener(PlayerListener listener) { listeners.removeElement(listener); }

    /**
     * Only the short name matches here; MMAPI also accepts the fully qualified control name.
     */
    public Control getControl(String type) { return "VideoControl".equals(type) ? this : null; }

    /**
     * Returns the file's bytes whatever the type, where MMAPI captures a new image encoded in that
     * format.
     */
    public byte[] getSnapshot(String type) { return picture; }

    public Object initDisplayMode(int mode, Object arg) { return null; }

    public void setDisplayFullScreen(boolean fullScreen) { }

    public void setVisible(boolean visible) { }

    public void prefetch() { }

    public void deallocate() { }

    public long setMediaTime(long now) { return 0; }

    public long getMediaTime() { return 0; }

    public long getDuration() { return TIME_UNKNOWN; }

    public String getContentType() { return null; }

    public void setLoopCount(int count) { }

    public Control[] getControls() { return null; }
}
