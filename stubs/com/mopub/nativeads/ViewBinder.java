/* Stand-in for the MoPub ad SDK, which is not rebuilt here: only the members the app calls. */
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    ViewBinder(int layoutId) {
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

        public Builder mainImageId(int id) { return this; }

        public Builder iconImageId(int id) { return this; }

        public Builder callToActionId(int id) { return this; }

        public Builder privacyInformationIconImageId(int id) { return this; }

        public ViewBinder build() {
            return new ViewBinder(layoutId);
        }
    }
}
