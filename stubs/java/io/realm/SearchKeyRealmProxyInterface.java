// Stand-in for the accessor interface that Realm's annotation processor makes for the SearchKey
// bean (no Realm processing here), written from the members the bean overrides.
package io.realm;

public interface SearchKeyRealmProxyInterface {
    String realmGet$searchKey();

    void realmSet$searchKey(String searchKey);

    long realmGet$insertTime();

    void realmSet$insertTime(long insertTime);
}
