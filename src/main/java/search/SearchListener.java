package search;

/**
 * What the search panel's result views report to (their setSearchResult): the home screen's
 * HomeScreenCallback, which they cast back to reach the home screen.
 */
public interface SearchListener {
}
