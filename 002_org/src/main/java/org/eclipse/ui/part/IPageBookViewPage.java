/*
 * Declares a page kind for page-book views that adds nothing to IPage.
 */
package org.eclipse.ui.part;

public interface IPageBookViewPage extends IPage {
}
