// Stand-in for Meta Audience Network SDK.
package com.facebook.ads;

public class MediaView {
}
