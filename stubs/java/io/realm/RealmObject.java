// Stand-in for Realm's io.realm.RealmObject: base class of stored objects, valid until deleted.
package io.realm;

public abstract class RealmObject {
    // transient, so Gson neither stores nor sends it, and Unsafe-made instances read as valid.
    transient boolean deleted;

    public RealmObject() {
    }

    /** False only once the object was deleted from the store; new unmanaged objects are valid. */
    public final boolean isValid() {
        return !deleted;
    }
}
