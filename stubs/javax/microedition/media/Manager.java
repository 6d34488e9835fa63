// Stand-in for the phone's camera, which MicroEmulator lacks: this Manager shadows the host's,
// whose createPlayer(String) returns null, and opens the camera stand-in for "capture://".
package javax.microedition.media;

public final class Manager
{

    public static Player createPlayer(String locator) throws MediaException
    {
        if(locator.startsWith("capture://"))
            return new CameraPlayer();
        throw new MediaException(locator);
    }
}
