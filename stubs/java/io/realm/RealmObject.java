// Stand-in for RealmObject of the Realm object store (Realm's native library runs on Android
// devices only, not here), written from this project's beans, which only extend it. The beans are
// kept by app.model.db.RealmHelper instead.
package io.realm;

public abstract class RealmObject {
}
