package com.livechatinc.inappchat;

import android.os.Bundle;

/**
 * Stand-in for LiveChat's ChatWindowConfiguration (chat-window-android 2.x), which is not served. It holds
 * the licence number the app sets and hands it to ChatWindowActivity as intent extras, under the keys of
 * the real library.
 */
public class ChatWindowConfiguration {
    public static final String KEY_LICENCE_NUMBER = "KEY_LICENCE_NUMBER";
    public static final String KEY_VISITOR_NAME = "KEY_VISITOR_NAME";
    public static final String KEY_VISITOR_EMAIL = "KEY_VISITOR_EMAIL";

    private final String licenceNumber;

    private ChatWindowConfiguration(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public Bundle asBundle() {
        Bundle bundle = new Bundle();
        // Only the licence; the library also adds group, visitor name, email.
        bundle.putString(KEY_LICENCE_NUMBER, licenceNumber);
        return bundle;
    }

    public static class Builder {
        private String licenceNumber;

        public Builder() {
        }

        public Builder setLicenceNumber(String licenceNumber) {
            this.licenceNumber = licenceNumber;
            return this;
        }

        public ChatWindowConfiguration build() {
            return new ChatWindowConfiguration(licenceNumber);
        }
    }
}
