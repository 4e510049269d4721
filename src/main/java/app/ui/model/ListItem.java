package app.ui.model;

/**
 * Declares no fields or methods: the type the list adapters take as items.
 */
public interface ListItem {
}
