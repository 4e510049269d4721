package app.ui.model;

/**
 * Declares no fields or methods: the common base of the app's list models.
 */
public class BaseModel implements ListItem {
}
