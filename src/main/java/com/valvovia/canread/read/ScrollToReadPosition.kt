/*
 * Scrolls the reading menu list to the current chapter index of readBookSource.
 */
package com.valvovia.canread.read

fun ReaderActivity.scrollToReadPosition() {
    this.mViewBinding.readingMenu.listView.scrollToPosition(this.readBookSource.durChapterIndex)
}
