package nill;

import org.eclipse.ui.IWorkbenchPartSite;

/**
 * The site of a part that runs without a workbench.
 */
public class NullImplementation implements NullInterface, IWorkbenchPartSite {
}
