package nill;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * The site of a part that runs without a workbench.
 */
public class NullImplementation implements NullInterface, IWorkbenchPartSite {
	/** Without a workbench there is no page. */
	public IWorkbenchPage getPage() {
		return null;
	}

	/** Nobody outside the part listens to its selection. */
	public void setSelectionProvider(ISelectionProvider provider) {
	}
}
