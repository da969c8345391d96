/*
 * Adds a side panel of push buttons to a composite, stacked in a single-column grid: a File group
 * with New, Open and Save, and an Editor group with Undo and Redo. Each button's listener only
 * prints "Clicked: " and the button's label to standard error, so the panel performs no file or
 * edit actions.
 */
package org.eclipse.gef.e4;

import org.eclipse.swt.SWT;
import org.eclipse.swt.e4.examples.gef.LogicWidget;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DummyWorkbenchUtils extends LogicWidget {

    public static void hookShell(Composite shell) {
        Composite localShell = new Composite(shell, SWT.NONE);
        // GridData takes effect only when the parent composite uses a GridLayout; FILL_VERTICAL
        // stretches the panel to the parent's full height.
        localShell.setLayoutData(new GridData(GridData.FILL_VERTICAL));
        localShell.setLayout(new GridLayout());
        Group fileGroup = new Group(localShell, SWT.NONE);
        fileGroup.setText("File");
        FontData data = fileGroup.getFont().getFontData()[0];
        data.setStyle(SWT.BOLD);
        // A vertical FillLayout gives each button the same height, with 5-pixel margins around the
        // group and 5 pixels between buttons.
        FillLayout layout = new FillLayout(SWT.VERTICAL);
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        layout.spacing = 5;
        fileGroup.setLayout(layout);
        Button btn = new Button(fileGroup, SWT.NONE);
        btn.setText("New");
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The cast holds because this listener is attached only to this Button, which is
                // the event source.
                System.err.println("Clicked: "+((Button)e.getSource()).getText());
            };
        });
        btn = new Button(fileGroup, SWT.NONE);
        btn.setText("Open");
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                System.err.println("Clicked: "+((Button)e.getSource()).getText());
            }
        });
        btn = new Button(fileGroup, SWT.NONE);
        btn.setText("Save");
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                System.err.println("Clicked: "+((Button)e.getSource()).getText());
            }
        });
        Group editorGroup = new Group(localShell, SWT.NONE);
        editorGroup.setText("Editor");
        // The Editor group repeats the File group's setup, with a fresh FillLayout using the same
        // margins and spacing.
        data = editorGroup.getFont().getFontData()[0];
        data.setStyle(SWT.BOLD);
        layout = new FillLayout(SWT.VERTICAL);
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        layout.spacing = 5;
        editorGroup.setLayout(layout);

        // Buttons are laid out in creation order, so Undo sits above Redo.
        btn = new Button(editorGroup, SWT.NONE);
        btn.setText("Undo");
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                System.err.println("Clicked: "+((Button)e.getSource()).getText());
            }
        });
        btn = new Button(editorGroup, SWT.NONE);
        btn.setText("Redo");
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                System.err.println("Clicked: "+((Button)e.getSource()).getText());
            }
        });
    }

}
