// Stand-in for Realm's io.realm.annotations.PrimaryKey: marks the field that upserts match on.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// FIELD only, so Kotlin puts it on a property's backing field, where the store looks for it.
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
}
