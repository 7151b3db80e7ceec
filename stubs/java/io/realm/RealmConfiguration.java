// Stand-in for Realm's io.realm.RealmConfiguration: only the settings the app makes.
package io.realm;

public class RealmConfiguration {
    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(boolean deleteRealmIfMigrationNeeded) {
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        /** Writes are allowed from any thread here, so this changes nothing. */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        /** An unreadable store file is then dropped and the store starts empty. */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(deleteRealmIfMigrationNeeded);
        }
    }
}
