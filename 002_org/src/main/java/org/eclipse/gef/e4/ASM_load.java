/*
 * Shows a state-table editor window for a state machine, with one row per state, a next-state
 * combo for each of the 2^inputs input combinations and then a 0/1 combo for each output, all
 * seeded from a values matrix whose columns follow the same order. The Enter button copies the
 * names, the counts and the chosen table into fields of global and closes the window. The Add
 * State, Add Input and Add Output buttons first read the combos back into values and build a wider
 * matrix with the new row or columns zeroed. They then dispose the window and call addOptions
 * again to rebuild it at the new size. Each addOptions call runs its own event loop and does not
 * return until its window is disposed.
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

	public  class ASM_load{

		Shell parent;
		/**
		 * conditions is 2^inputs, the number of next-state columns in each row; the output columns
		 * follow them.
		 */
		int inputs,outputs,states,conditions;
		String[] instr,outstr,instrNew,outstrNew;
		Text inputtext,outputtext;
		/**
		 * After their copy loops, inc and outc equal the old input and output counts, so they
		 * index the slot that receives the new name.
		 */
		int inc,outc;
		/**
		 * values is the matrix currently shown, and values_new is the resized matrix handed to the
		 * next addOptions call.
		 */
		int[][] values_new,values;
		
		/**
		 * Derives the sizes from the matrix: rows are states, and any columns beyond 2^inputs are
		 * outputs. For example, inputs1 = 2 with rows of length 6 gives 4 next-state columns and 2
		 * outputs. values1 must have at least one row.
		 */
		public ASM_load(Shell parent1, int inputs1, int[][] values1, String[] instr1, String[] outstr1) {
			conditions =(int) Math.pow(2,inputs1);
			addOptions(parent1, values1.length, inputs1, values1[0].length - conditions, values1, instr1, outstr1);
		}
		
		public void addOptions(Shell parent1, int states1,int inputs1,int outputs1,int[][] values1, String[] instr1, String[] outstr1) {
			parent=parent1;
			inputs=inputs1;
			outputs=outputs1;
			states=states1;
			instr=instr1.clone();
			outstr=outstr1.clone();
			// values is not copied, so the Add buttons write the combo selections back into the
			// array the caller passed.
			values=values1;
			conditions =(int) Math.pow(2,inputs);
			Shell shell=new Shell(parent);
			shell.open();
			shell.pack();
			shell.setVisible(true);
			shell.setSize(1000,381);

			shell.setText("Enter State Table");
			Label ver = new Label(shell, SWT.SEPARATOR | SWT.VERTICAL);
			Text txtState = new Text(shell, SWT.READ_ONLY);
			txtState.setText("State");
			txtState.setBounds(0, 20, 47, 27);
			Text txtInputs = new Text(shell, SWT.READ_ONLY);
			txtInputs.setText("Inputs");
			int xCoord0, yCoord0;
			// Centres the "Inputs" header over columns that start at x=60 and are 53 px apart;
			// with 2 inputs, conditions = 4 gives 47 + 60*1.5 = 137.
			xCoord0 = 47
					+ (int) (60*(((conditions / 2) - 0.5)));
			yCoord0 = 0;
			txtInputs.setBounds(xCoord0, yCoord0, 53, 27);
			String[] inp_str = new String[conditions];
			// The column headers are the input combinations in binary, padded to the input count,
			// so column i of a row holds the next state for input value i.
			for (int i = 0; i < conditions; i++) {
				inp_str[i] = IntegerToBinary(i, inputs);
			}
			ArrayList<Text> intextFields = new ArrayList<Text>();
			int xCoord1 = 60;
			int yCoord1 = 30;
			for (int i = 0; i < conditions; i++) {
				Text txt = new Text(shell, SWT.READ_ONLY);
				txt.setText(inp_str[i]);
				txt.setBounds(xCoord1, yCoord1, 50, 27);
				xCoord1 += 53;
				intextFields.add(txt);
			}
			// x position of the separator between the input and output columns
			int sepX = xCoord1;
			Label hor = new Label(shell, SWT.SEPARATOR | SWT.VERTICAL);
			Text txtOutputs = new Text(shell, SWT.READ_ONLY);
			ArrayList<Text> outtextFields = new ArrayList<Text>();
			// t1 is where the output combos start, 10 px right of the input/output separator; the
			// output header texts start 2 px further right.
			int t1=xCoord1+10;
			xCoord1 += 12;
			for (int i = 0; i < outputs; i++) {

				Text txt = new Text(shell, SWT.READ_ONLY);
				txt.setText(outstr[i]);
				txt.setBounds(xCoord1, yCoord1, 50, 27);
				xCoord1 += 53;
				outtextFields.add(txt);
			}
			int t2=xCoord1-t1;
			xCoord0 = t1 + (t2)/2;
			txtOutputs.setText("Outputs");
			txtOutputs.setBounds(xCoord0, 0, 58, 27);
			Label hor0 = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
			yCoord0 = 70;
			int rows = states;
			int columns = conditions + outputs;
			int text_gap = 59;
			int text_length = 47;

			String[] strArray = { "0", "1" };
			String[] stateName = new String[states];
			for (int i = 0; i < states; i++) {
				stateName[i] = "S" + i;
			}
			ArrayList<ArrayList<Combo>> inCombos = new ArrayList<ArrayList<Combo>>();
			ArrayList<ArrayList<Combo>> outCombos = new ArrayList<ArrayList<Combo>>();
			// Each state cell offers S0 to S(states-1) and is preset to "S" plus the stored state
			// number. Each output cell is preset to its stored 0 or 1.
			for (int i = 0; i < rows; i++) {
				Text txt = new Text(shell, SWT.READ_ONLY);
				txt.setText("S" + i);
				txt.setBounds(7, yCoord0, text_length, 27);
				ArrayList<Combo> inCombo=new ArrayList<Combo>();
				xCoord0 = text_gap;
				for (int j = 0; j < conditions; j++) {
					Combo cmb=new Combo(shell, SWT.DROP_DOWN
							| SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL);
			
					cmb.setItems(stateName);
					cmb.setBounds(xCoord0, yCoord0, text_length, 27);
					cmb.setText(""+("S"+(values[i][j])));
					xCoord0 += 53;
					inCombo.add(cmb);
				}
				inCombos.add(inCombo);
				ArrayList<Combo> outCombo=new ArrayList<Combo>();
				xCoord1=t1;
				for (int j = conditions; j < conditions + outputs; j++) {
					
					Combo cm=new Combo(shell, SWT.DROP_DOWN 
							| SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL);
					cm.setItems(strArray);
					cm.setBounds(xCoord1, yCoord0, text_gap-19, 27);
					cm.setText(String.valueOf(values[i][j]));
					xCoord1 += 53;
					outCombo.add(cm);
				}
				yCoord0 += 40;
				outCombos.add(outCombo);
			}
			Label inputLabel = new Label(shell, SWT.SEPARATOR | SWT.HORIZONTAL);
			// The separators and the shell size are set only after the rows, because their extent
			// depends on the final yCoord0 (70 plus 40 per state) and xCoord1.
			ver.setBounds(51, 0, 2, yCoord0-10);
			hor.setBounds(sepX, 0, 2, yCoord0-10);
			hor0.setBounds(0, 60, xCoord1+40, 5);
			inputLabel.setBounds(0, yCoord0-10, xCoord1+40, 5);
			shell.setSize(shell.computeSize(xCoord1+40, yCoord0+90, true));
			Button btnEnter = new Button(shell, SWT.NONE);
			btnEnter.addSelectionListener(new SelectionAdapter() {
			String[] inp_str = new String[inputs];
			String[] op_str = new String[outputs];

				// A state cell's text is "S" followed by the number, so substring(1) recovers the
				// index: "S3" gives 3. Output cells hold "0" or "1". rows and columns are the
				// sizes this window was built with.
				public void widgetSelected(SelectionEvent e) {
					global.inp_str = new String[inputs];
					global.op_str = new String[outputs];
					
					for(int i=0;i<inputs;i++){
						global.inp_str[i] =instr[i];
					}

					for(int i=0;i<outputs;i++){
						global.op_str[i] =outstr[i];
					}
					global.controlIn=inputs;
					global.controlOut=outputs;
					global.controlSt=states;
					// global.stateTable has the same layout as values: next-state indexes in the
					// first conditions columns, then the output bits.
					global.stateTable = new int[rows][columns];
					for(int i=0;i<rows;i++)
						for(int j=0;j<columns;j++){
							if(j<conditions)
								global.stateTable[i][j]=Integer.parseInt((""+(inCombos.get(i).get(j).getText().substring(1))));
							else if(j>=conditions)
								global.stateTable[i][j]=Integer.parseInt((""+(outCombos.get(i).get(j-conditions).getText())));
						}
					


					shell.dispose();

				}
			});
			btnEnter.setLocation(50, yCoord0+10);
			btnEnter.setSize(91, 29);
			btnEnter.setText("Enter");
			Button btnAddState = new Button(shell, SWT.NONE);
			btnAddState.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Reading the combos first keeps the user's current choices, since the new
					// window is built from values.
					for (int i = 0; i < rows; i++) {
						for (int j = 0; j < columns; j++){
							if(j<conditions)
								values[i][j]=Integer.parseInt((""+(inCombos.get(i).get(j).getText().substring(1))));
							else if(j>=conditions)
								values[i][j]=Integer.parseInt((""+(outCombos.get(i).get(j-conditions).getText())));
						}
					}
					// The new state is appended as the last row with every cell 0, so all its
					// transitions point to S0.
					states++;
					values_new = new int[states][conditions + outputs];
					for (int i = 0; i < states - 1; i++)
						for (int j = 0; j < conditions + outputs; j++)
							values_new[i][j] = values[i][j];
					for (int j = 0; j < conditions + outputs; j++)
						values_new[states - 1][j] = 0;

					// The old window is disposed before addOptions opens the replacement, and this
					// handler then waits in the new window's event loop until that window closes.
					shell.dispose();
					addOptions(parent, states, inputs,
							outputs, values_new, instr,
							outstr);
				}
			});
			btnAddState.setLocation(160, yCoord0+10);
			btnAddState.setSize(91, 29);
			btnAddState.setText("Add State");

			Button btnAddInput = new Button(shell, SWT.NONE);
			btnAddInput.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					for (int i = 0; i < rows; i++) {

						for (int j = 0; j < columns; j++){
							
							if(j<conditions)
								values[i][j]=Integer.parseInt((""+(inCombos.get(i).get(j).getText().substring(1))));
							else if(j>=conditions)
								values[i][j]=Integer.parseInt((""+(outCombos.get(i).get(j-conditions).getText())));
						}
					}
					// The copy leaves inc equal to the old input count, which is the index later
					// filled with the typed name.
					instrNew = new String[inputs + 1];
					for (inc = 0; inc < inputs; inc++) {
						instrNew[inc] = instr[inc];
					}
					values_new = values;
					// A small dialog asks for the new input's name, defaulting to "input" plus the
					// new count.
					final Shell shell1 = new Shell(parent);
					shell1.pack();
					shell1.setSize(200, 200);
					shell1.setText("Input Name");
					shell1.open();
					inputtext = new Text(shell1, SWT.BORDER);

					inputtext.setLocation(70, 40);
					inputtext.setSize(60, 30);
					inputtext.setText("input" + (inputs + 1));
					Button bEnter = new Button(shell1, SWT.NONE);
					bEnter.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							inputs++;
							int con1 = conditions;

							// Adding an input doubles the combinations; going from 1 input to 2
							// takes conditions from 2 to 4. Every next-state cell in the new
							// matrix is 0, and each output column moves right, so old column
							// con1+k lands at conditions+k.
							conditions =(int) Math.pow(2,inputs);
							

							values_new = new int[states][conditions
									+ outputs];
							
							for(int j=0;j<states;j++)
								for(int i=0;i<con1;i++)
									values_new[j][i]=0;
							
							for(int j=0;j<states;j++){
								for(int i = conditions; i < conditions+outputs; i++) 
									values_new[j][i] =values[j] [con1+i-conditions];
							}
							for(int i=0;i<states;i++){
								for(int j=con1;j<conditions;j++)
									values_new[i][j]=0;
							}

							// inputs has already been incremented here, but inc still holds the
							// old count, so the name goes in the last slot of instrNew.
							instrNew[inc] = inputtext.getText();
							shell1.dispose();
						}
					});
					bEnter.setLocation(30, 120);
					bEnter.setSize(60, 30);
					bEnter.setText("Enter");

					Button bCancel = new Button(shell1, SWT.NONE);
					bCancel.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							// Cancel keeps the current matrix, so the table is rebuilt at its old
							// size, carrying only the selections read from the combos.
							values_new = values;
							shell1.dispose();
						}
					});
					bCancel.setLocation(110, 120);
					bCancel.setSize(60, 30);
					bCancel.setText("Cancel");

					// Blocks in a nested event loop until the dialog is closed by Enter, Cancel or
					// its close box. Closing it with the close box leaves values_new equal to
					// values.
					while (!shell1.isDisposed()) {
						if (!parent.getDisplay().readAndDispatch())
							parent.getDisplay().sleep();
					}
					// If the table window was closed while the dialog was open, it is not rebuilt.
					if (shell.isDisposed())
						return;
					shell.dispose();
					// addOptions reads only the first inputs entries of instrNew, so after Cancel
					// its empty last slot is never used.
					addOptions(parent, states, inputs,
							outputs, values_new, instrNew,
							outstr);
				}
			});
			// A wide table (xCoord1 over 440) has room for all four buttons in one row. A narrow
			// one puts Add Input and Add Output in a second row 40 px lower.
			if (xCoord1 > 440) {
				btnAddInput.setLocation(270, yCoord0+10);
			} else {
				btnAddInput.setLocation(50, yCoord0+50);
			}
			btnAddInput.setSize(91, 29);
			btnAddInput.setText("Add Input");

			Button btnAddOutput = new Button(shell, SWT.NONE);
			btnAddOutput.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					for (int i = 0; i < rows; i++) {

						for (int j = 0; j < columns; j++) {
							if (j < conditions)
								values[i][j] = Integer
										.parseInt(("" + (inCombos.get(i)
												.get(j).getText().substring(1))));
							else if (j >= conditions)
								values[i][j] = Integer
										.parseInt(("" + (outCombos.get(i)
												.get(j - conditions).getText())));
						}
					}
					outstrNew = new String[outputs + 1];
					for (outc = 0; outc < outputs; outc++) {
						outstrNew[outc] = outstr[outc];
					}
					values_new = values;
					final Shell shell1 = new Shell(parent);
					shell1.pack();
					shell1.setSize(200, 200);
					shell1.setText("Output Name");
					shell1.open();
					outputtext = new Text(shell1, SWT.BORDER);

					outputtext.setLocation(70, 40);
					outputtext.setSize(60, 30);
					outputtext.setText("out" + (outputs + 1));
					Button bEnter = new Button(shell1, SWT.NONE);
					bEnter.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							
							// The matrix gains one column at the right. values is copied before
							// outputs is incremented, so the loop covers only the existing
							// columns, and the new output starts at 0 in every row.
							values_new = new int[states][conditions + outputs + 1];
							for (int i = 0; i < states; i++)
								for (int j = 0; j < conditions + outputs; j++)
									values_new[i][j] = values[i][j];
							outputs++;
							for (int i = 0; i < states; i++) {
								values_new[i][conditions + outputs - 1] = 0;
							}
							// outc still holds the old output count, which is the last index of
							// outstrNew.
							outstrNew[outc] = outputtext.getText();
							shell1.dispose();
						}
					});
					bEnter.setLocation(30, 120);
					bEnter.setSize(60, 30);
					bEnter.setText("Enter");

					Button bCancel = new Button(shell1, SWT.NONE);
					bCancel.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							values_new = values;
							shell1.dispose();
						}
					});
					bCancel.setLocation(110, 120);
					bCancel.setSize(60, 30);
					bCancel.setText("Cancel");

					while (!shell1.isDisposed()) {
						if (!parent.getDisplay().readAndDispatch())
							parent.getDisplay().sleep();
					}
					if (shell.isDisposed())
						return;
					shell.dispose();
					addOptions(parent, states, inputs,
							outputs, values_new, instr,
							outstrNew);
				}
			});
			if (xCoord1 > 440) {
				btnAddOutput.setLocation(380, yCoord0+10);
			} else {
				btnAddOutput.setLocation(160, yCoord0+50);
			}
			btnAddOutput.setSize(91, 29);
			btnAddOutput.setText("Add Output");
			// Keeps this call blocked, dispatching events, until the table window is disposed by
			// Enter, by a rebuild or by the user.
			while (!shell.isDisposed()) {
				if (!parent.getDisplay().readAndDispatch())
					parent.getDisplay().sleep();
			}

			}

		// Binary representation of number, padded to the given number of bits
		private String IntegerToBinary(int number, int bits) {
			// Returns the low bits of number, most significant first. For (3, 4), the remainders
			// 1,1,0,0 are collected and reversed to "0011". Bits above the given width are
			// dropped.
			int quotient;
			String reversed = "";
			String result = "";
			for (int i = 0; i < bits; i++) {
				quotient = number / 2;
				int rem = number % 2;
				number = quotient;
				reversed += rem;
			}
			int l = reversed.length();
			for (int i2 = l - 1; i2 >= 0; i2--) {
				result += reversed.charAt(i2);
			}
			return result;
		}
	}
