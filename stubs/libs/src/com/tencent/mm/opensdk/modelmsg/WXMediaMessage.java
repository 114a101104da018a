// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.modelmsg.WXMediaMessage): only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

/**
 * A shared message: title, description, thumbnail (image bytes) and the shared object.
 */
public class WXMediaMessage {

    /**
     * What a message can carry (a web page here).
     */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
