package app.album.repository;

/**
 * Has no fields or methods; instances carry no state.
 */
public final class Marker {}
