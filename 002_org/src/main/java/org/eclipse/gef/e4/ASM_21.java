/*
 * Builds an SWT window for entering a state table with one row per state. Each row has one column
 * per binary input combination, where a drop-down picks the next state, followed by one 0/1
 * drop-down per output. Pressing Enter parses every drop-down into global.stateTable and closes
 * the window. The Add State, Add Input and Add Output buttons dispose the window and call
 * addOptions again with larger counts and name arrays, so the fields always hold the sizes of the
 * window currently shown.
 */
package org.eclipse.gef.e4;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The Class ASM_21.
 */
public class ASM_21 {

	/** The inputs. */
	int inputs;
	
	/** The outputs. */
	int outputs;
	
	/** The states. */
	int states;
	
	/** The instr. */
	String[] instr;
	
	/** The outstr. */
	String[] outstr;
	
	/** The instr1. */
	String[] instr1;
	
	/** The outstr1. */
	String[] outstr1;
	
	/** The inputtext. */
	Text inputtext;
	
	/** The outputtext. */
	Text outputtext;
	
	/** The inc. */
	int inc;
	
	/** The outc. */
	int outc;
	
	/**
	 * Builds and shows the window as soon as the object is created.
	 */
	public ASM_21(Shell parent, int state, int input, int output, String[] ins, String[] outs){
		addOptions(parent, state, input, output, ins, outs);
	}
	/**
	 * Adds the options.
	 * This method creates the window to enter the state table
	 * @param parent the parent
	 * @param state the state
	 * @param input the input
	 * @param output the output
	 * @param ins the ins
	 * @param outs the outs
	 */
	public void addOptions(final Shell parent,int state, int input, int output, String[] ins, String[] outs){
		inputs = input;
		outputs = output;
		states = state;
		// The window keeps copies of the caller's name arrays; later rebuilds pass these copies or
		// longer new arrays back in.
		instr = ins.clone();
		outstr = outs.clone();
		// Each call creates a fresh child shell of parent; the rebuild handlers dispose the
		// previous one before calling again.
		final Shell asm1 = new Shell(parent);
		asm1.open();
		asm1.pack();
		asm1.setVisible(true);
		asm1.setSize(1000, 381);
		asm1.setText("Enter State Table");
		final Label label = new Label(asm1, SWT.SEPARATOR | SWT.VERTICAL);
		Text txtState_1 = new Text(asm1, SWT.READ_ONLY);
		txtState_1.setText("State");
		txtState_1.setBounds(0, 20, 47, 27);
		Text txtInputs = new Text(asm1, SWT.READ_ONLY);
		txtInputs.setText("Inputs");
		txtInputs.setBounds(155, 0, 53, 27);
		// One column per input combination: for example, input 2 gives c = 4 headers "00", "01",
		// "10", "11".
		int c = (int) Math.pow(2, input);
		String []a = new String[c];
		for(int i=0; i < c; i++){
			a[i] = IntegerToBinary(i, input);
		}
		 
		ArrayList<Text> intextFields = new ArrayList<Text>();
		int x = 60;
		int y = 30;
		// Header columns start at x = 60 and step 53 pixels; rows later place their combos at x =
		// 59 with the same step, so they line up under these headers.
		for (int j = 0; j < c; j++) {
			Text txt = new Text(asm1, SWT.READ_ONLY);
			txt.setText(a[j]);
			txt.setBounds(x, y, 50, 27);
			x += 53;
			intextFields.add(txt);
			
		}

		/* Creating output list */
		final Label label_1 = new Label(asm1, SWT.SEPARATOR | SWT.VERTICAL);
		Text txtOutputs = new Text(asm1, SWT.READ_ONLY);
		
		
		ArrayList<Text> outtextFields = new ArrayList<Text>();
		// p marks where output columns start in each row, while output headers start 2 pixels
		// further right. For example, c = 2 leaves x = 166, so p = 176 and the headers start at
		// 178.
		int p = x+10;
		x += 12;
		for (int j = 0; j < output; j++) {
			Text txt3 = new Text(asm1, SWT.READ_ONLY);
			txt3.setText(outs[j]);
			txt3.setBounds(x, y, 50, 27);
			x += 53;
			outtextFields.add(txt3);
		}
		
		/* Center the "Outputs" heading above the output columns */
		int mid = p+(x-p)/2;
		// Continuing the example with one output, x ends at 231, so mid = 176 + (231 - 176) / 2 =
		// 203.
		txtOutputs.setText("Outputs");
		txtOutputs.setBounds(mid, 0, 58, 27);

		final Label label_2 = new Label(asm1, SWT.SEPARATOR | SWT.HORIZONTAL);
		int r = state;
		int s = c + output;
		// Row i of the table holds c next-state numbers followed by the output bits. For example,
		// 3 states, 2 inputs and 1 output give a 3 by 5 table.
		global.stateTable = new int[r][s];
		y = 70;
		String[] stringArray = {"0","1"};
		String[] state1 = new String[state];
		for(int i=0; i < state; i++){
			state1[i] = "S"+ i; 
		}
		// inCombos.get(i).get(j) is the next-state combo for state i and input column j; outCombos
		// is indexed the same way by output.
		final ArrayList<ArrayList<Combo>> inCombos = new ArrayList<ArrayList<Combo>>();
		final ArrayList<ArrayList<Combo>> outCombos = new ArrayList<ArrayList<Combo>>();
		for (int i = 0; i < r; i++) {
			Text txt1 = new Text(asm1, SWT.READ_ONLY);
			txt1.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
			txt1.setText("S" + i);
			txt1.setBounds(7, y, 47, 27);
			
			ArrayList<Combo> inCombo = new ArrayList<Combo>();
			x = 59;
			for (int j = 0; j < c; j++) {
				
				Combo cmb = new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.READ_ONLY | SWT.DROP_DOWN);
				// Items are "S0".."S(state-1)", so the Enter handler can strip the first character
				// to get the state number.
				cmb.setItems(state1);
				cmb.setBounds(x, y, 47, 27);
				cmb.setText("S0");
				x += 53;
				
				inCombo.add(cmb);
			}
			inCombos.add(inCombo);
			  
			ArrayList<Combo> outCombo = new ArrayList<Combo>();
			x =p;
			for (int j = 0; j < output; j++) {
			
			Combo cmb1 = new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.READ_ONLY | SWT.DROP_DOWN);
			cmb1.setItems(stringArray);
			cmb1.setBounds(x, y, 40, 27);
			cmb1.setText("0");
			x += 53;
			
			outCombo.add(cmb1);
			}
			// Rows are 40 pixels apart starting at 70, so after 3 states y is 190.
			y += 40;
			outCombos.add(outCombo);
			
		}
		Label label_4 = new Label(asm1, SWT.SEPARATOR | SWT.HORIZONTAL);

		// Separators are sized only now because their length depends on the final y and x reached
		// by the row loops.
		label.setBounds(51, 0, 2, y-10);
		label_1.setBounds(p-10, 0, 2, y-10);
		label_2.setBounds(0, 60, x+40, 5);
		label_4.setBounds(0, y-10, x + 40, 5);
		asm1.setSize(asm1.computeSize(x+40, y+70, true));
		
		/* Buttons to submit the changes made by the user */
		Button btnEnter = new Button(asm1, SWT.NONE);

		// Reads every combo into the table row by row: columns below c come from inCombos, the
		// rest from outCombos.
		btnEnter.addSelectionListener(new SelectionAdapter() {
			String inp_str[] = new String[inputs];
			String op_str[] = new String[outputs];

			public void widgetSelected(final SelectionEvent e) {
				/* Creates state table for binary values */
				for (int i = 0; i < r; i++) {
					for (int j = 0; j < s; j++) {
						
						if (j < c){
							ArrayList<Combo> list = inCombos.get(i);
							Combo txt2 = list.get(j);
							// A combo showing "S2" stores 2.
							global.stateTable[i][j] = Integer.parseInt(txt2.getText().substring(1));
						}
						else if(j >= c){ 
							// Shifts the table column back to a zero-based output index, so column
							// c maps to output 0.
							int p1=j-c;
							ArrayList<Combo> list = outCombos.get(i);
							Combo txt3 = list.get(p1);
							global.stateTable[i][j] = Integer.parseInt(txt3.getText());	
						}
					}
				}
				/* for debugging purposes */
				for (int i = 0; i < r; i++) {
					for (int j = 0; j < s; j++) {
						System.out.printf("%d\t",global.stateTable[i][j]);
					}
					System.out.printf("\n");
				}
				
				// Closes the window once the table has been filled.
				asm1.dispose();
				
			}
			
				
		});
		btnEnter.setLocation(50, y+10);
		btnEnter.setSize(91, 29);
		btnEnter.setText("Enter");

		Button btnAddState = new Button(asm1, SWT.NONE);
		btnAddState.setLocation(160, y + 10);
		btnAddState.setSize(91, 29);
		btnAddState.setText("Add State");
		btnAddState.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				asm1.dispose();
				// Rebuilds with one more state, reusing the current names; all combo choices
				// return to their defaults.
				addOptions(parent, states + 1, inputs, outputs, instr, outstr);
				
			}
		});
		Button btnAddInput = new Button(asm1, SWT.NONE);
		btnAddInput.setLocation(270, y + 10);
		btnAddInput.setSize(91, 29);
		btnAddInput.setText("Add Input");
		btnAddInput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				/* Copy the existing input names */
				int len = inputs;
				 instr1 = new String[len+1];
				// The loop leaves inc equal to the old input count, which is the index of the new
				// last slot in instr1.
				for(inc = 0; inc < inputs ; inc++){
					instr1[inc] = instr[inc];
				}
				/* Dialog to enter the name of the new input */
				final Shell shell = new Shell(asm1);
				shell.pack();
				shell.setSize(200, 200);
				shell.setText("Input Name");
				shell.open();

				/* Text for user to enter the name */
				inputtext = new Text(shell, SWT.BORDER);
				inputtext.setLocation(70, 40);
				inputtext.setSize(60, 30);
				inputtext.setText("input" + (inputs + 1));

				/* Button to proceed further */
				Button bEnter = new Button(shell, SWT.NONE);
				bEnter.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(final SelectionEvent e) {
						inputs++;
						// inputs is incremented before this write, but inc still holds the old
						// count, so the name lands in the extra slot.
						instr1[inc] = inputtext.getText();
						shell.dispose();
					}

				});
				bEnter.setLocation(30, 120);
				bEnter.setSize(60, 30);
				bEnter.setText("Enter");
				
				/* Button to cancel the current operation */
				Button bCancel = new Button(shell, SWT.NONE);
				bCancel.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(final SelectionEvent e) {
						shell.dispose();
					}
				});
				bCancel.setLocation(110, 120);
				bCancel.setSize(60, 30);
				bCancel.setText("Cancel");
				// Runs the event loop until Enter or Cancel disposes the dialog, so the rebuild
				// below waits for the user's choice.
				while (!shell.isDisposed()) {
					if (!parent.getDisplay().readAndDispatch()) {
						parent.getDisplay().sleep();
					}
				}
				asm1.dispose();
				// After Cancel, inputs is unchanged but instr1 is one element longer than that
				// count, with its last slot empty.
				addOptions(parent, states, inputs, outputs, instr1, outstr);
				
			}
		});
		
		Button btnAddOutput = new Button(asm1, SWT.NONE);
		btnAddOutput.setLocation(380, y + 10);
		btnAddOutput.setSize(91, 29);
		btnAddOutput.setText("Add Output");
		btnAddOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				/* Copy the existing output names */
				int len = outputs;
					 outstr1 = new String[len+1];
					// As with inc, outc ends at the old output count and marks the slot the
					// dialog's Enter writes.
					for(outc = 0; outc < outputs ; outc++){
						outstr1[outc] = outstr[outc];
					}
				/* Dialog to enter the name of the new output */
				final Shell shell = new Shell(parent);
				shell.pack();
				shell.setSize(200, 200);
				shell.setText("Output Name");
				shell.open();

				/* Text for user to enter the name */
				outputtext = new Text(shell, SWT.BORDER);
				outputtext.setLocation(70, 40);
				outputtext.setSize(60, 30);
				outputtext.setText("out" + (outputs + 1));

				/* Button to proceed further */
				Button bEnter = new Button(shell, SWT.NONE);
				bEnter.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(final SelectionEvent e) {
						outputs++;
						outstr1[outc] = outputtext.getText();
						shell.dispose();
					}

				});
				bEnter.setLocation(30, 120);
				bEnter.setSize(60, 30);
				bEnter.setText("Enter");
				/*Button to cancel the current operation*/
				Button bCancel = new Button(shell, SWT.NONE);
				bCancel.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(final SelectionEvent e) {
						shell.dispose();
					}
				});
				bCancel.setLocation(110, 120);
				bCancel.setSize(60, 30);
				bCancel.setText("Cancel");
				while (!shell.isDisposed()) {
					if (!parent.getDisplay().readAndDispatch()) {
						parent.getDisplay().sleep();
					}
				}
				asm1.dispose();
				// The rebuild uses outstr1, whose entries become the output header texts in the
				// new window.
				addOptions(parent, states, inputs, outputs, instr, outstr1);
				
			}
		});
	}
	
	/**
	 * Integer to binary.
	 * 
	 * @param value the value
	 * @param bits the bits
	 * @return the string
	 */
	private String IntegerToBinary(int value, int bits){
		// Produces exactly bits binary digits, most significant first. For example, value 5 with
		// bits 4 collects remainders 1, 0, 1, 0 into "1010", which is then reversed to "0101".
		// Bits above the requested width are dropped.
		String out = "";
		String out1 = "";
		int rem;
		int len;
		int loop;
		for(loop = 0; loop < bits; loop++){
			rem = value%2;
			value = value /2;
			out += rem;
		}
		len = out.length();
		// The remainders are collected least significant first, so reading them backwards gives
		// the usual digit order.
		for(loop = len - 1; loop >= 0; loop--){
			out1 += out.charAt(loop);
		}
		return out1;
	}
	
}
