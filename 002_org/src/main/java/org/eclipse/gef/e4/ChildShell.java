/*
 * Builds small SWT dialogs on one child shell of a parent window: a 16-word memory viewer and
 * editor, a form for the size of a state chart, a user name prompt and a pin text display. Memory
 * words come from text fields or a file into mdata and are handed to global.loadMemory, while show
 * reads them back from global.memory. State chart files are read line by line, split into
 * fixed-width fields by process and stored with global.setControllerTable. Each dialog method adds
 * its widgets to the same child shell, and several handlers dispose that shell, after which the
 * instance cannot show anything again.
 */
package org.eclipse.gef.e4;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * Child shell used for entering and showing values.
 * 
 */
public class ChildShell {
	GridLayout glayout;

	GridData gdata;

	/**
	 * The one shell every dialog method draws into; it is created in the constructor and may be
	 * disposed by the load, Enter and Cancel handlers.
	 */
	public Shell child;

	/**
	 * Set only by the one-argument constructor and passed on to ASM_1 when the state chart size is
	 * entered.
	 */
	Shell parent;

	/**
	 * The next four strings are scratch fields that process clears and refills for each chart line
	 * before building the controller key and value.
	 */
	String presntState = "";

	String nxtState = "";

	String Conditn = "";

	String op = "";

	int ps = 0;

	int ns = 0;

	int con = 0;

	int out = 0;

	// asm parameters

	String opcode;

	String operandA;

	String operandB;

	String operandC;

	String startAdd;

	/**
	 * One word per address, index 0 for 0000 up to index 15 for 1111, shared by the memory form,
	 * the file loader and the reset button.
	 */
	String[] mdata = new String[16];

	// HiBar Panel parameters
	int[][] data;

	int maxValue;

	int max;

	private static int MAX = 1000;

	private static int PAD = 20;

	int ind;

	Hashtable<Integer, LogicSubpart> inouts;

	int inp;

	int time;

	private String[] datastr;

	private HiBarPanel hibarPanel;

	/**
	 * Set by the Ok handler in createUsername and never cleared, so once true a later call skips
	 * its wait loop.
	 */
	boolean b = false;

	/**
	 * Written by loadMemory and read by the "Load from file" handler to decide whether to dispose
	 * the shell.
	 */
	private boolean memoryLoadFailed;

	/**
	 * These three counts are filled only after all three fields of the state chart form parse as
	 * integers.
	 */
	int states;

	int inputs;

	int outputs;

	String[] inp_str;

	String[] op_str;

	/**
	 * Holds the name field's text from the moment Ok is pressed.
	 */
	String name;

	/**
	 * Creates a hidden child shell of the given parent.
	 */
	public ChildShell(Shell parent) {
		this.parent = parent;
		// This constructor keeps parent, which loadASMchart needs; the shell is opened and packed,
		// then hidden until a dialog method makes it visible.
		child = new Shell(parent);
		child.open();
		child.pack();
		child.setVisible(false);

	}

	/**
	 * Does not record parent, so a shell built this way leaves parent null for any later
	 * loadASMchart call.
	 */
	public ChildShell(Shell parent, int w, int h) {
		child = new Shell(parent);
		child.open();
		child.pack();
		child.setSize(w, h);
		child.setVisible(true);
	}

	public void show() {

		// Lays out a read-only memory table: addresses 0000 to 0111 in the left column and 1000 to
		// 1111 in the right, each with a field at matching height.
		child.setSize(750, 450);
		child.setVisible(true);
		child.setText("Memory Contents.");
		Label label1 = new Label(child, SWT.NONE);
		Label label2 = new Label(child, SWT.NONE);
		Label label3 = new Label(child, SWT.NONE);
		Label label4 = new Label(child, SWT.NONE);

		Text[] text = { new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE) };

		Label label5 = new Label(child, SWT.NONE);
		Label label6 = new Label(child, SWT.NONE);
		Label label7 = new Label(child, SWT.NONE);
		Label label8 = new Label(child, SWT.NONE);
		Label label9 = new Label(child, SWT.NONE);
		Label label10 = new Label(child, SWT.NONE);

		Label label11 = new Label(child, SWT.NONE);
		Label label12 = new Label(child, SWT.NONE);
		Label label13 = new Label(child, SWT.NONE);
		Label label14 = new Label(child, SWT.NONE);
		Label label15 = new Label(child, SWT.NONE);

		Label label16 = new Label(child, SWT.NONE);
		Label label17 = new Label(child, SWT.NONE);
		Label label18 = new Label(child, SWT.NONE);
		Label label19 = new Label(child, SWT.NONE);
		Label label20 = new Label(child, SWT.NONE);

		Label label21 = new Label(child, SWT.NONE);
		Label label22 = new Label(child, SWT.NONE);

		label1.setText("MSB");
		label1.setBounds(86, 12, 60, 25);

		label2.setText("LSB");
		label2.setBounds(175, 12, 60, 25);

		label3.setText("0000");
		label3.setBounds(32, 53, 50, 25);

		label4.setText("Address");
		label4.setBounds(12, 12, 60, 25);

		label5.setText("0001");
		label5.setBounds(32, 87, 60, 25);

		label6.setText("0010");
		label6.setBounds(32, 122, 60, 25);

		label7.setText("0011");
		label7.setBounds(32, 156, 60, 25);

		label8.setText("0100");
		label8.setBounds(32, 190, 60, 25);

		label9.setText("0101");
		label9.setBounds(32, 224, 60, 25);

		label10.setText("0110");
		label10.setBounds(32, 258, 60, 25);

		label11.setText("0111");
		label11.setBounds(32, 292, 60, 25);

		label12.setText("Address");
		label12.setBounds(380, 10, 60, 25);

		label13.setText("MSB");
		label13.setBounds(457, 12, 60, 25);

		label14.setText("LSB");
		label14.setBounds(550, 12, 60, 25);

		label15.setText("1000");
		label15.setBounds(400, 48, 60, 25);

		label16.setText("1001");
		label16.setBounds(400, 85, 60, 25);

		label17.setText("1010");
		label17.setBounds(400, 118, 60, 25);

		label18.setText("1011");
		label18.setBounds(400, 153, 60, 25);

		label19.setText("1100");
		label19.setBounds(400, 187, 60, 25);

		label20.setText("1101");
		label20.setBounds(400, 220, 60, 25);

		label21.setText("1110");
		label21.setBounds(400, 255, 60, 25);

		label22.setText("1111");
		label22.setBounds(400, 290, 60, 25);

		text[0].setBounds(86, 48, 120, 25);
		text[1].setBounds(86, 82, 120, 25);
		text[2].setBounds(86, 117, 120, 25);
		text[3].setBounds(86, 151, 120, 25);
		text[4].setBounds(86, 185, 120, 25);
		text[5].setBounds(86, 219, 120, 25);
		text[6].setBounds(86, 253, 120, 25);
		text[7].setBounds(86, 287, 120, 25);
		text[8].setBounds(457, 48, 120, 25);
		text[9].setBounds(457, 82, 120, 25);
		text[10].setBounds(457, 117, 120, 25);
		text[11].setBounds(457, 151, 120, 25);
		text[12].setBounds(457, 185, 120, 25);
		text[13].setBounds(457, 219, 120, 25);
		text[14].setBounds(457, 253, 120, 25);
		text[15].setBounds(457, 287, 120, 25);

		// Field i shows global.memory[i], so a non-null global.memory must have at least 16
		// entries; when it is null the fields stay empty.
		for (int i = 0; i < 16; i++) {
			if (global.memory != null)
				text[i].setText(global.memory[i]);
			text[i].setEditable(false);
		}

	}

	protected void loadMemoryData() {
		child.setSize(750, 450);
		child.setVisible(true);
		child.setText("Load Memory Contents");
		Label label1 = new Label(child, SWT.NONE);
		Label label2 = new Label(child, SWT.NONE);
		Label label3 = new Label(child, SWT.NONE);
		Label label4 = new Label(child, SWT.NONE);

		final Text[] text = { new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE),
				new Text(child, SWT.NONE), new Text(child, SWT.NONE) };

		// SWT Text.setText throws on null, so unset words become empty strings here; this also
		// stores the empty strings back into mdata.
		for (int i = 0; i < 16; i++) {
			if (mdata[i] == null)
				mdata[i] = "";

			text[i].setText(mdata[i]);
		}

		Label label5 = new Label(child, SWT.NONE);
		Label label6 = new Label(child, SWT.NONE);
		Label label7 = new Label(child, SWT.NONE);
		Label label8 = new Label(child, SWT.NONE);
		Label label9 = new Label(child, SWT.NONE);
		Label label10 = new Label(child, SWT.NONE);

		Label label11 = new Label(child, SWT.NONE);
		Label label12 = new Label(child, SWT.NONE);
		Label label13 = new Label(child, SWT.NONE);
		Label label14 = new Label(child, SWT.NONE);
		Label label15 = new Label(child, SWT.NONE);

		Label label16 = new Label(child, SWT.NONE);
		Label label17 = new Label(child, SWT.NONE);
		Label label18 = new Label(child, SWT.NONE);
		Label label19 = new Label(child, SWT.NONE);
		Label label20 = new Label(child, SWT.NONE);

		Label label21 = new Label(child, SWT.NONE);
		Label label22 = new Label(child, SWT.NONE);

		final Button button1 = new Button(child, SWT.NULL);
		final Button button2 = new Button(child, SWT.NULL);
		label1.setText("MSB");
		label1.setBounds(86, 12, 60, 25);

		label2.setText("LSB");
		label2.setBounds(175, 12, 60, 25);

		label3.setText("0000");
		label3.setBounds(32, 53, 50, 25);

		label4.setText("Address");
		label4.setBounds(12, 12, 60, 25);

		label5.setText("0001");
		label5.setBounds(32, 87, 60, 25);

		label6.setText("0010");
		label6.setBounds(32, 122, 60, 25);

		label7.setText("0011");
		label7.setBounds(32, 156, 60, 25);

		label8.setText("0100");
		label8.setBounds(32, 190, 60, 25);

		label9.setText("0101");
		label9.setBounds(32, 224, 60, 25);

		label10.setText("0110");
		label10.setBounds(32, 258, 60, 25);

		label11.setText("0111");
		label11.setBounds(32, 292, 60, 25);

		label12.setText("Address");
		label12.setBounds(380, 10, 60, 25);

		label13.setText("MSB");
		label13.setBounds(457, 12, 60, 25);

		label14.setText("LSB");
		label14.setBounds(550, 12, 60, 25);

		label15.setText("1000");
		label15.setBounds(400, 48, 60, 25);

		label16.setText("1001");
		label16.setBounds(400, 85, 60, 25);

		label17.setText("1010");
		label17.setBounds(400, 118, 60, 25);

		label18.setText("1011");
		label18.setBounds(400, 153, 60, 25);

		label19.setText("1100");
		label19.setBounds(400, 187, 60, 25);

		label20.setText("1101");
		label20.setBounds(400, 220, 60, 25);

		label21.setText("1110");
		label21.setBounds(400, 255, 60, 25);

		label22.setText("1111");
		label22.setBounds(400, 290, 60, 25);

		text[0].setBounds(86, 48, 120, 25);
		text[1].setBounds(86, 82, 120, 25);
		text[2].setBounds(86, 117, 120, 25);
		text[3].setBounds(86, 151, 120, 25);
		text[4].setBounds(86, 185, 120, 25);
		text[5].setBounds(86, 219, 120, 25);
		text[6].setBounds(86, 253, 120, 25);
		text[7].setBounds(86, 287, 120, 25);
		text[8].setBounds(457, 48, 120, 25);
		text[9].setBounds(457, 82, 120, 25);
		text[10].setBounds(457, 117, 120, 25);
		text[11].setBounds(457, 151, 120, 25);
		text[12].setBounds(457, 185, 120, 25);
		text[13].setBounds(457, 219, 120, 25);
		text[14].setBounds(457, 253, 120, 25);
		text[15].setBounds(457, 287, 120, 25);

		button1.setText("Load Memory");
		button1.setBounds(100, 353, 140, 25);
		button2.setText("Reset Memory");
		button2.setBounds(300, 353, 140, 25);
		// Copies all 16 fields into mdata in address order and loads them; an IOException is only
		// printed and the window stays open.
		button1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				for (int i = 0; i < 16; i++) {
					mdata[i] = text[i].getText();
				}
				try {
					global.loadMemory(mdata);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			}

		});

		// Only mdata and the loaded memory are set to zeros here; the visible fields keep whatever
		// text they had.
		button2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				for (int i = 0; i < 16; i++) {
					mdata[i]="0000000000000";
				}
				try {
					global.loadMemory(mdata);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

			}
		});


		final Button button3 = new Button(child, SWT.NONE);
		button3.setText("Load from file");
		button3.setBounds(500, 353, 140, 25);
		button3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				loadMemory();

				// The shell is disposed right after a file load that did not fail, so this ChildShell
				// cannot be shown again; any later call that touches child will fail on the disposed widget.
				if (!memoryLoadFailed)
					child.dispose();
			}

		});
	}

	protected void loadMemory() {
		// Cleared first so a cancelled dialog, which returns early, leaves the flag false and the
		// caller disposes the shell.
		memoryLoadFailed = false;
		FileDialog dialog = new FileDialog(child, SWT.OPEN);

		String path = dialog.open();
		if (path == null)
			return;

		if (path != null) {
			File file = new File(path);
			try {
				FileInputStream fstream = new FileInputStream(path);

				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String strLine;
				int i = 0;
				// Line n of the file becomes word n, for at most 16 lines; with fewer lines, the
				// remaining words keep their earlier contents.
				while ((strLine = br.readLine()) != null && i < 16) {
					mdata[i] = strLine;
					i++;
				}
				// An IOException from loading is printed but does not set memoryLoadFailed, so the
				// shell is still disposed afterwards.
				try {
					global.loadMemory(mdata);
				} catch (IOException e) {

					e.printStackTrace();
				}

				in.close();

			} catch (Exception e) {
				// Any other failure, such as a missing file, marks the load as failed so the shell
				// stays open for another try.
				memoryLoadFailed = true;
				System.err.println("Error: " + e.getMessage());

			}

		}

	}

	protected void loadASMchart() {

		// ask for the number of states, inputs and outputs on this shell
		child.setSize(390, 300);
		// Shows three bordered fields and two buttons; nothing is parsed until Enter is pressed.
		child.setText("Enter State Chart");
		child.setVisible(true);

		Label lbl1 = new Label(child, SWT.NULL);

		lbl1.setBounds(36, 39, 180, 17);
		lbl1.setText("Number of States");

		Label lbl2 = new Label(child, SWT.NULL);

		lbl2.setBounds(36, 109, 165, 17);
		lbl2.setText("Number of Inputs");

		Label lbl3 = new Label(child, SWT.NULL);

		lbl3.setBounds(35, 178, 166, 25);
		lbl3.setText("Number of outputs");

		Text statesText = new Text(child, SWT.BORDER);

		statesText.setBounds(238, 39, 75, 27);

		Text inputsText = new Text(child, SWT.BORDER);

		inputsText.setBounds(238, 109, 75, 27);

		Text outputsText = new Text(child, SWT.BORDER);

		outputsText.setBounds(238, 178, 75, 27);

		Button btnEnter = new Button(child, SWT.NULL);

		btnEnter.setBounds(224, 230, 64, 29);
		btnEnter.setText("Enter");
		btnEnter.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				/*
				 * For creating asm window on Enter press 
				 */
				try {
					// Any integer passes, including zero or negative values; a blank or
					// non-numeric field makes the handler return with the form still open.
					states = Integer.parseInt(statesText.getText());
					inputs = Integer.parseInt(inputsText.getText());
					outputs = Integer.parseInt(outputsText.getText());
				} catch (NumberFormatException ex) {
					return;
				}
				// The form is disposed before ASM_1 is built, so this ChildShell cannot be reused
				// after a successful Enter.
				child.dispose();
				new ASM_1(parent,states, inputs, outputs);
			}
		});

		Button btnNewButton = new Button(child, SWT.NULL);

		btnNewButton.setBounds(80, 230, 57, 29);
		btnNewButton.setText("Cancel");
		btnNewButton.addSelectionListener(new SelectionAdapter() {

			/*
			 * 
			 * On Cancel press
			 */
			public void widgetSelected(SelectionEvent e) {

				child.dispose();
			}
		});

	}

	protected void readASMChart() {
		FileDialog dialog = new FileDialog(child, SWT.OPEN);

		String path = dialog.open();
		if (path == null)
			return;
		if (path != null) {
			File file = new File(path);
			// Each line goes through process in file order; the first line that throws stops the
			// loop and is reported by the catch, and earlier lines stay in the controller table.
			try (BufferedReader in = new BufferedReader(new FileReader(path))) {

				String str;
				while ((str = in.readLine()) != null) {

					process(str);
				}
				in.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());

			}

		}

	}

	// fixed-width line: present state (6), condition (2), next state (6), output (7)
	private void process(String str) {

		// Cleared so that characters from the previous line cannot carry over into this one.
		presntState = "";
		Conditn = "";
		nxtState = "";
		op = "";

		for (int i = 0; i < 6; i++) {
			presntState += str.charAt(i);

		}

		// The parsed value is discarded; the call only makes a non-digit field throw
		// NumberFormatException, and a line shorter than 21 characters throws from charAt first.
		Integer.parseInt(presntState);

		for (int i = 6; i < 8; i++) {
			Conditn += str.charAt(i);

		}

		Integer.parseInt(Conditn);

		for (int i = 8; i < 14; i++) {
			nxtState += str.charAt(i);

		}

		Integer.parseInt(nxtState);

		// Characters 14 to 20 hold the output; for example, "000001" + "01" + "000010" + "0000001"
		// gives present state 000001, condition 01, next state 000010 and output 0000001, and any
		// characters after index 20 are ignored.
		for (int i = 14; i < 21; i++) {
			op += str.charAt(i);

		}

		Integer.parseInt(op);

		// Keys and values keep the original strings with leading zeros, not the parsed numbers.
		controllerKey key = new controllerKey(presntState, Conditn);
		controllerValue val = new controllerValue(nxtState, op);
		global.setControllerTable(key, val);

	}

	/**
	 * Shows fields for the user's name and roll number and returns whether
	 * Ok has been pressed.
	 */
	public boolean createUsername() {
		// No layout is set on the shell and these widgets get no bounds, so their placement is
		// left to the shell's defaults.
		child.setSize(100, 100);
		child.setText(" Keeping User Identification");
		child.setVisible(true);

		Label label1 = new Label(child, SWT.NONE);
		label1.setText("Enter Your Name :");

		Text lT = new Text(child, SWT.BORDER);

		Label label2 = new Label(child, SWT.NONE);
		label2.setText("Enter Your Roll No. :");
		Text iT = new Text(child, SWT.BORDER);

		Button btn = new Button(child, SWT.PUSH);
		btn.setText("Ok");
		btn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Set from the event thread while createUsername waits for the press.
				name = lT.getText();
				b = true;

			}
		});
		// Waits until Ok is pressed or the shell is closed, so the result is true only once Ok
		// has been pressed on this instance.
		while (!b && !child.isDisposed()) {
			if (!child.getDisplay().readAndDispatch())
				child.getDisplay().sleep();
		}
		// Also returns false when the user closes the shell without pressing Ok, since the loop
		// exits on disposal.
		return b;
	}

	public void pinConfigShow(String str) {
		// Shows the given text in a wrapping, vertically scrolling multi-line field sized by
		// setBounds inside a 400 by 270 shell.
		child.setSize(400, 270);
		child.setVisible(true);
		child.setText("Pin configuration");
		Text text = new Text(child, SWT.MULTI | SWT.BORDER
				| SWT.WRAP | SWT.V_SCROLL);
		text.setLayoutData(new GridData(GridData.FILL_BOTH));
		text.setBounds(7, 6, 390, 230);
		text.setText(str);

	}

}
