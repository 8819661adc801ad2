package host

/**
 * The screen that hosts the saved-media lists (SavedMediaActivity). SavedMediaFragment hands it to
 * MediaAdapter, whose row holders cast it back to reach the screen's groups and pages.
 */
interface MediaHost
