package com.garmevex.libs.omegatypes;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int omegaTypePlaceholderDefault = 2130969351;

        private attr() {
        }
    }

    public static final class string {
        public static final int hello_world = 2131886146;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] OmegaTypesAttrs = new int[]{2130969351};
        public static final int OmegaTypesAttrs_omegaTypePlaceholderDefault = 0;

        private styleable() {
        }
    }
}
