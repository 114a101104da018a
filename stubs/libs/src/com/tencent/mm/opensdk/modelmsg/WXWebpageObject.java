// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk.modelmsg.WXWebpageObject): only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

/**
 * A web page to share, by its address.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
