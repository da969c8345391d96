package org.eclipse.gef.examples.theming;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Shows the {@link ThemingView} in a window, doing the workbench's part: the
 * GEF plug-in, the view's site, page and action bars, the tool bar and menus,
 * activating the view, and the themes that 008_theming/plugin.xml declares.
 */
public class ThemingExample {

	public static void main(String[] args) {
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Theming");
		open(shell);
		shell.setSize(1200, 600);
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
	}

	/** Shows the view in the shell and returns it; the view is disposed with the shell. */
	public static ThemingView open(Shell shell) {
		new InternalGEFPlugin();
		applyTheme(false);
		IActionBars bars = new IActionBars.NullImplementaiton();
		Page page = new Page();
		ThemingView view = new ThemingView();
		view.init(new IViewSite() {
			@Override
			public IActionBars getActionBars() {
				return bars;
			}

			@Override
			public IWorkbenchPage getPage() {
				return page;
			}

			@Override
			public void setSelectionProvider(ISelectionProvider provider) {
			}
		});

		shell.setLayout(new GridLayout());
		((ToolBarManager) bars.getToolBarManager()).createControl(shell);
		Composite body = new Composite(shell, SWT.NONE);
		body.setLayoutData(new GridData(GridData.FILL_BOTH));
		body.setLayout(new FillLayout());
		view.createPartControl(body);
		bars.getToolBarManager().update(true);
		shell.addDisposeListener(event -> view.dispose());
		page.activate(view);

		MenuManager edit = new MenuManager("&Edit");
		edit.add(withKey(bars.getGlobalActionHandler(ActionFactory.UNDO.getId()), SWT.MOD1 | 'Z'));
		edit.add(withKey(bars.getGlobalActionHandler(ActionFactory.REDO.getId()), SWT.MOD1 | 'Y'));
		MenuManager viewMenu = (MenuManager) bars.getMenuManager();
		viewMenu.setMenuText("&View");
		MenuManager themes = new MenuManager("&Theme");
		themes.add(themeAction("&Default", false));
		themes.add(themeAction("&Contrast", true));
		MenuManager menuBar = new MenuManager();
		menuBar.add(edit);
		menuBar.add(viewMenu);
		menuBar.add(themes);
		shell.setMenuBar(menuBar.createMenuBar((Decorations) shell));
		menuBar.updateAll(true);
		return view;
	}

	/**
	 * Puts the colours of the default theme or of the contrast theme (plugin.xml)
	 * in the current theme, as the workbench does when the user picks a theme.
	 */
	public static void applyTheme(boolean contrast) {
		ColorRegistry colors = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
		colors.put("org.eclipse.gef.examples.theming.tableHeader", contrast ? new RGB(255, 220, 120) : new RGB(220, 230, 245));
		colors.put("org.eclipse.gef.examples.theming.primaryKey", contrast ? new RGB(200, 0, 0) : new RGB(180, 120, 0));
		colors.put("org.eclipse.gef.examples.theming.foreignKey", contrast ? new RGB(0, 0, 200) : new RGB(0, 110, 170));
	}

	private static IAction themeAction(String text, boolean contrast) {
		return new Action(text) {
			@Override
			public void run() {
				applyTheme(contrast);
			}
		};
	}

	private static IAction withKey(IAction action, int accelerator) {
		action.setAccelerator(accelerator);
		return action;
	}

	/** The page and window of the view: no other parts, views or perspectives. */
	static class Page implements IWorkbenchPage, IWorkbenchWindow {
		private final List<IPartListener> partListeners = new ArrayList<>();

		@Override
		public void addPartListener(IPartListener listener) {
			partListeners.add(listener);
		}

		@Override
		public void removePartListener(IPartListener listener) {
			partListeners.remove(listener);
		}

		/** The zoom combo takes the activated view's zoom manager. */
		void activate(IWorkbenchPart part) {
			List.copyOf(partListeners).forEach(listener -> listener.partActivated(part));
		}

		@Override
		public IWorkbenchWindow getWorkbenchWindow() {
			return this;
		}

		@Override
		public IViewReference findViewReference(String viewId) {
			return null;
		}

		@Override
		public void addPerspectiveListener(IPerspectiveListener listener) {
		}

		@Override
		public void removePerspectiveListener(IPerspectiveListener listener) {
		}
	}
}
