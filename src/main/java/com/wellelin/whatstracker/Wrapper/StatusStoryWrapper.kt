package com.wellelin.whatstracker.Wrapper

import app.model.MediaItem2

/**
 * A gallery page's item: the full-screen gallery lists these (between native ads) and hands them
 * to StoryFullScreenFragment as its storyModel.
 */
class StatusStoryWrapper(path: String) : MediaItem2(path)
