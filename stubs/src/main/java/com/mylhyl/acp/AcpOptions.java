// Stand-in for the Acp runtime-permission library (com.mylhyl.acp): the permissions to ask for.
package com.mylhyl.acp;

public class AcpOptions {
    String[] permissions = new String[0];

    public static class Builder {
        private final AcpOptions options = new AcpOptions();

        public Builder setPermissions(String... permissions) {
            options.permissions = permissions;
            return this;
        }

        /** This replacement shows only the system's prompt, so the message is not used. */
        public Builder setDeniedMessage(String message) {
            return this;
        }

        public AcpOptions build() {
            return options;
        }
    }
}
