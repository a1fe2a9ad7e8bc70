// Stand-in for the accessor interface that Realm's annotation processor makes for the Collection
// bean (no Realm processing here), written from the members the bean overrides.
package io.realm;

public interface CollectionRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$pic();

    void realmSet$pic(String pic);

    String realmGet$airTime();

    void realmSet$airTime(String airTime);

    String realmGet$score();

    void realmSet$score(String score);

    long realmGet$time();

    void realmSet$time(long time);
}
