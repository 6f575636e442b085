// Stand-in for firebase-appindexing's Indexable (the library is not served; an on-device search
// index service): a named URL.
package com.google.firebase.appindexing;

import androidx.annotation.NonNull;

public interface Indexable {

    class Builder {
        private String name;
        private String url;

        @NonNull
        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Indexable build() {
            final String builtName = name;
            final String builtUrl = url;
            return new Indexable() {
                @Override
                public String toString() {
                    return builtName + " " + builtUrl;
                }
            };
        }
    }
}
