/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

public class FacebookAdRenderer extends MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        super(viewBinder.layoutId);
    }

    public static class FacebookViewBinder {
        final int layoutId;

        FacebookViewBinder(int layoutId) {
            this.layoutId = layoutId;
        }

        /** The view ids are taken and not used: the stand-in's ad has no assets to bind. */
        public static class Builder {
            private final int layoutId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) { return this; }

            public Builder textId(int id) { return this; }

            public Builder mediaViewId(int id) { return this; }

            public Builder adIconViewId(int id) { return this; }

            public Builder callToActionId(int id) { return this; }

            public Builder advertiserNameId(int id) { return this; }

            public Builder adChoicesRelativeLayoutId(int id) { return this; }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(layoutId);
            }
        }
    }
}
