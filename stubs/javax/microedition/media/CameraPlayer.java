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

    private void setState(int i, String s)
    {
        state = i;
        for(int j = 0; j < listeners.size(); j++)
            ((PlayerListener)listeners.elementAt(j)).playerUpdate(this, s, null);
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

    public void addPlayerListener(PlayerListener playerlistener) { listeners.addElement(playerlistener); }

    public void removePlayerListener(PlayerListener playerlistener) { listeners.removeElement(playerlistener); }

    public Control getControl(String s) { return "VideoControl".equals(s) ? this : null; }

    public byte[] getSnapshot(String s) { return picture; }

    public Object initDisplayMode(int i, Object obj) { return null; }

    public void setDisplayFullScreen(boolean flag) { }

    public void setVisible(boolean flag) { }

    public void prefetch() { }

    public void deallocate() { }

    public long setMediaTime(long l) { return 0; }

    public long getMediaTime() { return 0; }

    public long getDuration() { return TIME_UNKNOWN; }

    public String getContentType() { return null; }

    public void setLoopCount(int i) { }

    public Control[] getControls() { return null; }
}
