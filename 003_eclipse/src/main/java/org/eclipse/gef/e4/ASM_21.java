/*
 * Builds an SWT window for entering a finite-state machine's state table and writes the user's
 * choices into global.stateTable. There is one row per state, one next-state combo per input
 * combination (2^inputs columns), and one 0/1 combo per output. Enter parses every combo into the
 * table, prints it and closes the window. Add State, Add Input and Add Output change the counts or
 * the name arrays, dispose the window and call addOptions again, so each change rebuilds the whole
 * grid from scratch.
 */
package org.eclipse.gef.e4;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ASM_21 {
	int inputs;
	int outputs;
	int states;
	String[] instr;
	String[] outstr;
	String[] instr1;
	String[] outstr1;
	Text inputtext;
	Text outputtext;
	/**
	 * inc and outc are fields rather than locals so the nested Enter listeners can reuse the index
	 * where the copy loop stopped; that index is the new last slot of instr1 or outstr1.
	 */
	int inc;
	int outc;
	public ASM_21(Shell ttps, int ss, int ii, int oo, String[] is, String[] os)
	{
		addOptions(ttps, ss, ii, oo, is, os);
	}
	
	
	/**
	 * Saves the counts and names in fields so the Add buttons can rebuild from them. It then lays
	 * the grid out left to right: a state column, the input-combination headers, and the output
	 * headers.
	 */
	public void addOptions(Shell parentpar,int ss, int ii, int oo, String[] is, String[] os){
		final Shell parent = parentpar;
		inputs = ii;
		outputs = oo;
		states = ss;
		instr = is.clone();
		outstr = os.clone();
		final Shell asm1 = new Shell(parent);
		asm1.open();

		asm1.pack();

		asm1.setVisible(true);

		asm1.setSize(1000, 381);
		
		asm1.setText("Enter State Table");
		final Label label = new Label(asm1, SWT.SEPARATOR | SWT.VERTICAL);
		Text sText1 = new Text(asm1, SWT.READ_ONLY);
		sText1.setText("State");
		sText1.setBounds(0, 20, 47, 27);
		Text iText1 = new Text(asm1, SWT.READ_ONLY);
		iText1.setText("Inputs");
		iText1.setBounds(155, 0, 53, 27);
		
		int m = 2;
		int n = ii;
		// The number of input combinations is 2^ii, e.g. ii = 2 gives z = 4 headers: 00, 01, 10,
		// 11.
		int z = (int) Math.pow((double) m, (double) n);
		String[] inVal = new String[z];
		for (int i=0;i<z;i++) {
			inVal[i] = IntegerToBinary(i,n);
			
		};
		int points = 60;
		ArrayList<Text> inputTexts = new ArrayList();
		int txtsize=50;
		int j = 0;
		int xp = 30;
		// Each header is 50 px wide with a 3 px gap, starting at x = 60; with z = 4 the loop
		// leaves points at 60 + 4*53 = 272.
		for (int i=0;i<z;i++){
			Text sText = new Text(asm1, SWT.READ_ONLY);
			sText.setText(inVal[j]);
			
			sText.setBounds(points, xp, txtsize, 27);
			j++;
			points = points+txtsize+3;
			
			
			inputTexts.add(sText);
		};
		
		// labelX marks the vertical separator after the input block. Output headers start 10 px
		// further right (+2), and the output combos later start at outStart.
		int labelX = points;
		points = points + 10;
		int points2 = points + 2;
		int xx; 
		final Label label2 = new Label(asm1, SWT.SEPARATOR | SWT.VERTICAL);
		Text oText1 = new Text(asm1, SWT.READ_ONLY);
		ArrayList<Text> outputTexts = new ArrayList();
		int txt2size = 50;
		xx = xp;
		// Reads os[i] for each i below oo, so os must hold at least oo names.
		for (int i=0;i<oo;i++){
			Text sText2 = new Text(asm1, SWT.READ_ONLY);
			sText2.setText(os[i]);
			sText2.setBounds(points2, xx, txt2size, 27);
			points2 = points2 + txt2size + 3;
			outputTexts.add(sText2);
		}
		int points3;
		// Centres the "Outputs" caption over the span the output headers covered.
		points3 = points + (points2 - points)/2;
		oText1.setText("Outputs");
		oText1.setBounds(points3, 0, 58, 27);
		Label label3 = new Label(asm1, SWT.SEPARATOR | SWT.HORIZONTAL);
		
		
		final int numRows = states;
		final int numColumns = z+outputs;
		// Each rebuild allocates a fresh table sized states × (z + outputs), replacing the
		// previous one.
		global.stateTable = new int[numRows][numColumns];
		xx = 70;
		String[] binVal =new String[] { "0",
		"1" };
		final String[] stVal = new String[states];
		for (int i=0;i<states;i++){
			stVal[i]="S"+i;
		}
		final ArrayList<ArrayList<Combo>> cbmat = new ArrayList<ArrayList<Combo>>();
		final ArrayList<ArrayList<Combo>> cbmat1 = new ArrayList<ArrayList<Combo>>();
		int outStart = points;
		int points8 = points2;
		points = 59;
		// Rows start at y = 70 and step 40 px; with 3 states xx ends at 190, which then sizes the
		// separators (xx-10) and places the buttons (xx+10).
		for(int i=0;i<numRows;i++){ 
			Text sText = new Text(asm1, SWT.READ_ONLY);
			sText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
			sText.setText("S"+i);
			sText.setBounds(7, xx, 47, 27);
			points = 59;
			ArrayList<Combo> rcbls = new ArrayList();
			for (int i2=0;i2<z;i2++){
				Combo cbox1 = new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.DROP_DOWN | SWT.READ_ONLY);
				cbox1.setItems(stVal);
				cbox1.setBounds(points, xx, 47, 27);
				cbox1.setText(stVal[0]);
				points = points+txtsize+3;
				
				rcbls.add(cbox1);
			}
			cbmat.add(rcbls);
			
			// points8 restarts at outStart for every row, so output combos line up under their
			// headers; after the loop it holds the right edge used for the window width.
			points8 = outStart;
			ArrayList<Combo> rcbls1 = new ArrayList();
			for (int i2=0;i2<outputs;i2++){
				Combo cbox11 = new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.DROP_DOWN | SWT.READ_ONLY);
				cbox11.setItems(binVal);
				cbox11.setBounds(points8, xx, 40, 27);
				cbox11.setText(binVal[0]);
				
				points8 = points8+txtsize+3;
				rcbls1.add(cbox11);
			}
			xx=xx+40;
			cbmat1.add(rcbls1);
		}
		
			
		Label label5 = new Label(asm1, SWT.SEPARATOR | SWT.HORIZONTAL);
		
		label.setBounds(51, 0, 2,xx-10);
		label2.setBounds(labelX, 0, 2, xx-10);
		label3.setBounds(0, 60, points8+40, 5);
		label5.setBounds(0, xx-10, points8+40, 5);
		// Replaces the earlier fixed 1000×381 size with one that fits the grid just laid out.
		Point psSiz = asm1.computeSize(points8+40, xx+70, true);
		asm1.setSize(psSiz);
		Button btnEnter = new Button(asm1, SWT.NONE);
		btnEnter.addSelectionListener(new SelectionAdapter() {
			String[] inp_str = new String[inputs];
			String[] op_str = new String[outputs];
			public void widgetSelected(SelectionEvent e) {
				for(int i=0;i<numRows;i++){
					for(int j=0;j<numColumns;j++){
						if(j<z){
							// next-state combos hold "S<n>"; store the number after the prefix
							global.stateTable[i][j]=Integer.parseInt(cbmat.get(i).get(j).getText().toString().substring(1));
							 
						} 
						else if((j>= z)){
							global.stateTable[i][j]=Integer.parseInt(cbmat1.get(i).get(j-z).getText().toString());
						}
						
					}
				}
				for (int i=0;i<numRows;i++)
				{
					for (int j=0;j<numColumns;j++){
						System.out.printf("%d\t",global.stateTable[i][j]);
					}
					System.out.printf("\n");
				}
				asm1.dispose();
			}
		});
		btnEnter.setLocation(50, xx+10);
		btnEnter.setSize(91, 29);
		btnEnter.setText("Enter");
		
		Button btnAddState = new Button(asm1, SWT.NONE);
		btnAddState.setLocation(160, xx+10);
		btnAddState.setSize(91, 29);
		btnAddState.setText("Add State");
		btnAddState.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				asm1.dispose();
				// The old window is disposed before the rebuild, so only one state-table window
				// exists at a time.
				addOptions(parent, states+1,inputs, outputs, instr, outstr);
			}
		});
		
		Button btnAddInput = new Button(asm1, SWT.NONE);
		btnAddInput.setLocation(270, xx+10);
		btnAddInput.setSize(91, 29);
		btnAddInput.setText("Add Input");
		btnAddInput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				instr1 = new String[inputs+1];
				// Copies the existing names, leaving the last slot of instr1 for the typed name;
				// with inputs = 2 the loop exits at inc = 2.
				for (inc=0;inc<inputs;inc++){
					instr1[inc] = instr[inc];
				}
				final Shell shell1 = new Shell(asm1);
				shell1.pack();
				shell1.setSize(200, 200);
				shell1.setText("Input Name");
				shell1.open();
				inputtext = new Text(shell1, SWT.BORDER);
				inputtext.setLocation(70,40);
				inputtext.setSize(60, 30);
				inputtext.setText("input"+(inputs+1));
				Button bEnter = new Button(shell1,SWT.NONE);
				bEnter.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e){
						// inputs is only incremented when Enter is pressed, so the rebuild below
						// sees the new count.
						inputs++;
						instr1[inc] = inputtext.getText();
						shell1.dispose();
					}
				});
				bEnter.setLocation(30,120);
				bEnter.setSize(60, 30);
				bEnter.setText("Enter");
				
				Button bCancel = new Button(shell1,SWT.NONE);
				bCancel.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e){
						shell1.dispose();
					}
				});
				bCancel.setLocation(110,120);
				bCancel.setSize(60, 30);
				bCancel.setText("Cancel");
				// Runs a local event loop so this handler blocks until the name shell is disposed
				// by Enter or Cancel. Only after that does it read the updated counts.
				while(!shell1.isDisposed()){
					if(!parent.getDisplay().readAndDispatch()){
						parent.getDisplay().sleep();
					}
				}
				// asm1 may have been closed while the name shell was open, for example by pressing
				// Enter on the table; rebuilding then would resurrect a dismissed window.
				if(asm1.isDisposed()){
					return;
				}
				asm1.dispose();
				addOptions(parent, states,inputs, outputs, instr1, outstr );
			}
		});
		
		Button btnAddOutput = new Button(asm1, SWT.NONE);
		btnAddOutput.setLocation(380, xx+10);
		btnAddOutput.setSize(91, 29);
		btnAddOutput.setText("Add Output");
		btnAddOutput.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e){
				outstr1 = new String[outputs+1];
				// Same scheme as Add Input: after the loop outc equals outputs, the index where
				// the typed output name is stored.
				for (outc=0;outc<outputs;outc++){
					outstr1[outc] = outstr[outc];
				}
				final Shell shell2 = new Shell(parent);
				shell2.pack();
				shell2.setSize(200, 200);
				shell2.setText("Output Name");
				shell2.open();
				outputtext = new Text(shell2, SWT.BORDER);
				outputtext.setLocation(70,40);
				outputtext.setSize(60, 30);
				outputtext.setText("out"+(outputs+1));
				Button bEnter = new Button(shell2,SWT.NONE);
				bEnter.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e){
						outputs++;
						outstr1[outc] = outputtext.getText();
						shell2.dispose();
					}
				});
				bEnter.setLocation(30,120);
				bEnter.setSize(60, 30);
				bEnter.setText("Enter");
				
				Button bCancel = new Button(shell2,SWT.NONE);
				bCancel.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e){
						shell2.dispose();
					}
				});
				bCancel.setLocation(110,120);
				bCancel.setSize(60, 30);
				bCancel.setText("Cancel");
				while(!shell2.isDisposed()){
					if(!parent.getDisplay().readAndDispatch()){
						parent.getDisplay().sleep();
					}
				}
				if(asm1.isDisposed()){
					return;
				}
				asm1.dispose();
				addOptions(parent, states,inputs, outputs, instr, outstr1 );
			}
		});
		
	}
	
	/**
	 * Produces a fixed-width binary string by collecting low bits first, then reversing. For
	 * example num = 6 with bits = 3 gives remainders 0, 1, 1, so out = "011" and the result is
	 * "110". Bits above the given width are dropped.
	 */
	private String IntegerToBinary (int num, int bits) {
		String out = "";
		int rem;
		for (int i=0;i<bits;i++) {
			rem = num%2;
			num = num/2;
			out = out + rem;
		}
		String out1 = "";
		int l = out.length();
		for (int i=l-1;i>=0;i--) {
			out1 = out1 + out.charAt(i);
		}
		return out1;
	}

}
