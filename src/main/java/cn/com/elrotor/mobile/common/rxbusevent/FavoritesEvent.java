package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A news was added to or removed from the favourites.
 */
public class FavoritesEvent {}
