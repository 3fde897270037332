/*
 * Plain holder for one list row with public, unchecked fields; a reader fills only the fields its
 * row kind needs, so unset ones keep their defaults of 0, null and false.
 */
package app.model;

/** One row of a list: a category, an article, a note or a statistics entry. */
public final class ArticleItem {
    public int id;
    public String name;
    /** Preview of the article text, or the note text. */
    public String text;
    public String category;
    /** Words of an article, notes of a category or articles of a category. */
    public int count;
    /**
     * Articles dated today or later, counted alongside count.
     */
    public int newCount;
    /**
     * Reading time: count divided by words per minute, rounded.
     */
    public int minutes;
    /** The word form that goes with count. */
    public String summary;
    public boolean isViewed;
    public boolean isFavourite;
    public boolean hasNote;
    /** The article is kept on the server (server id above 300). */
    public boolean onServer;
    public boolean isHighlighted;
    public boolean isHeader;
    /** An empty billboard entry at either end of the list. */
    public boolean placeholder;
    public String dateTitle;
    /** Time of a view, "HH:mm". */
    public String time;
}
