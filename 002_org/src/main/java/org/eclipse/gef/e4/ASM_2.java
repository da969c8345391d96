/*
 * Shows an SWT window for editing an algorithmic state machine's state table and stores the result
 * in static fields of global when Enter is pressed. Each row is one state. The first 2^inputs
 * columns hold a next-state combo for each input combination and the remaining columns hold a 0/1
 * combo for each output. The Add State, Add Input and Add Output buttons read the combos back into
 * values, resize it, close the window and call addOptions again to rebuild it with the new
 * dimensions. Each window runs its own event loop, so each rebuild runs nested inside the listener
 * of the window it replaces.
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

public class ASM_2 
{
	
	/**
	 * Current counts of inputs, outputs and states; addOptions resets them from its parameters,
	 * and the Add listeners increase them.
	 */
	int inputs;
	int outputs;
	int states;
	/**
	 * Number of input combinations, 2^inputs, which is also the number of next-state columns at
	 * the start of each row.
	 */
	int conditions;
	/**
	 * Input and output names used as column headers; the Add Input and Add Output dialogs build
	 * the one-longer copies instr1 and outstr1.
	 */
	String instr[];
	String outstr[];
	String instr1[];
	String outstr1[];
	Text inputtext;
	Text outputtext;
	/**
	 * Each is left equal to the old name count after its copy loop, so it indexes the empty slot
	 * that the dialog fills with the new name.
	 */
	int inc;
	int outc;
	/**
	 * Working table, indexed [state][column]; a next-state entry is a state number, for example 2
	 * for "S2", and an output entry is 0 or 1.
	 */
	int values[][];
	/**
	 * Resized table built by the Add listeners before it replaces values.
	 */
	int values_new[][];
	
	public ASM_2(Shell parent,int statespar,int inputspar,int outputspar, String instrpar[],String outstrpar[])
	{
		
		conditions=(int)Math.pow(2, inputspar);
		// Java zero-fills the new array, so every next-state starts as S0 and every output as 0.
		values=new int[statespar][conditions+outputspar];
		for(int i=0;i<states;i++)
		{
			for(int j=0;j<(conditions+outputspar);j++)
			{
				values[i][j]=0;
			}
		}
		
		// Returns only once the window and any window rebuilt from it have been closed.
		addOptions(parent,statespar,inputspar,outputspar,instrpar,outstrpar);
	}
	
	/**
	 * Builds the table window and blocks in its event loop until the window is disposed.
	 */
	public void addOptions(Shell parent,int statespar,int inputspar,int outputspar, String instrpar[],String outstrpar[])
	{
		
		inputs=inputspar;
		outputs=outputspar;
		states=statespar;
		// Copied so that later Add Input and Add Output arrays do not alias the caller's arrays.
		instr=instrpar.clone();
		outstr=outstrpar.clone();
		conditions=(int)Math.pow(2, inputs);
		Shell asm1 = new Shell(parent);
		asm1.open ();
		asm1.pack();
		final ArrayList<ArrayList<Combo>> outitems= new ArrayList<ArrayList<Combo>>();	
		final ArrayList<ArrayList<Combo>> intitems= new ArrayList<ArrayList<Combo>>();
		asm1.setVisible(true);
		asm1.setSize(1000, 381);
		asm1.setText("Enter State Table");
		int x=30;
		int y=60;
		Label separator = new Label(asm1, SWT.VERTICAL | SWT.SEPARATOR);
		Text text0 = new Text(asm1, SWT.READ_ONLY);
		text0.setText("State");
		text0.setBounds(0,20,47,27);
		Text text1 = new Text(asm1, SWT.READ_ONLY);
		text1.setText("Inputs");
		// Centres the label over the input columns; with conditions=4 the x is 47+1.5*60=137.
		text1.setBounds(47+(int)(((conditions/2)-0.5)*60),0,53,27);
		String b_conditions[]=new String[conditions];
		for(int i=0;i<conditions;i++)
		{
			// Each header is one input combination, so column k holds the next state when the
			// inputs read as k in binary.
			b_conditions[i]=IntegerToBinary(i, inputs);
		}
		ArrayList<Text> intextarray=new ArrayList<Text>(); 
		for(int i=0;i<conditions;i++)
		{
			Text text = new Text(asm1, SWT.READ_ONLY);
			text.setText(b_conditions[i]);
			text.setBounds(y,x,50,27);
			y=y+53;
			intextarray.add(text);
			
		}
		// x of the separator between the input and output sections; sep1+10 becomes the left edge
		// of the output combos.
		int sep1=y;
		Label separator1 = new Label(asm1, SWT.VERTICAL | SWT.SEPARATOR);
		Text text2 = new Text(asm1, SWT.READ_ONLY);
		ArrayList<Text> outtextarray=new ArrayList<Text>();
		int i_orig=y+10;
		y=y+12;
		x=30;
		for(int i=0;i<outputs;i++)
		{
			Text text = new Text(asm1, SWT.READ_ONLY);
			text.setText(outstr[i]);
			text.setBounds(y,x,50,27);
			y=y+53;
			outtextarray.add(text);
			
		}
		// Midpoint of the output columns, where the "Outputs" label goes.
		int out_pos=i_orig+(y-i_orig)/2;
		text2.setText("Outputs");
		text2.setBounds(out_pos,0,58,27);
		Label separator2 = new Label(asm1, SWT.HORIZONTAL | SWT.SEPARATOR);
		// Table dimensions at build time, captured as finals for the listeners; states can change
		// in Add State before the window is rebuilt.
		final int st=states;
		final int col=conditions+outputs;
		x=70;
		final int sizex=59;
		final String stateitems[]=new String[2];
		stateitems[0]="0";
		stateitems[1]="1";
		final String states_strlist[]=new String[states];
		
		for(int l=0;l<states;l++)
		{
			states_strlist[l]="S"+l;
		}
		for(int j=0;j<states;j++)
		{
			final Text txt=new Text(asm1, SWT.READ_ONLY);
			txt.setText("S"+j);
			txt.setBounds(7, x, 47,27);
			int vx=sizex;
			final ArrayList<Combo> temp=new ArrayList<Combo>();
			for(int k=0;k<conditions;k++)
			{
				final Combo item =new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.DROP_DOWN | SWT.READ_ONLY);
				item.setItems(states_strlist);
				item.setBounds(vx, x, 47, 27);
				// Shows the stored next-state as "S<n>"; the Enter listener strips the S again.
				item.setText("S"+values[j][k]);
				vx=vx+53;
				temp.add(item);
			}
			
			intitems.add(temp);
			y=i_orig;
			final ArrayList<Combo> temp1=new ArrayList<Combo>();
			for(int k=conditions;k<(conditions+outputs);k++)
			{
				final Combo item1 =new Combo(asm1, SWT.BORDER | SWT.V_SCROLL | SWT.DROP_DOWN | SWT.READ_ONLY);
				item1.setItems(stateitems);
				item1.setBounds(y, x, 40, 27);
				item1.setText(String.valueOf(values[j][k]));
				y=y+53;
				temp1.add(item1);
			}
			// Each state row is 40 pixels below the previous one, so at the end of the loop x is
			// the bottom of the table.
			x=x+40;
			outitems.add(temp1);
		}
		
		Label separator3 = new Label(asm1, SWT.HORIZONTAL | SWT.SEPARATOR);
		separator.setBounds(51, 0, 2, x-10);
		separator1.setBounds(sep1, 0, 2, x-10);
		separator2.setBounds(0, 60, y+40, 5);
		separator3.setBounds(0, x-10, y+40, 5);
		// Sizes the window to the width reached by the output columns and the height of all rows
		// plus room for the buttons.
		Point p=asm1.computeSize(y+40, x+90, true);
		asm1.setSize(p);
		Button buttonEnter = new Button(asm1, SWT.NONE);
		buttonEnter.setLocation(50,x+10);
		buttonEnter.setSize(91,29);
		buttonEnter.setText("Enter");
		buttonEnter.addSelectionListener(new SelectionAdapter() {
			
			String inp_str[]=new String[inputs];
			String op_str[]=new String[outputs];
			
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Copies the counts, names and table into global, which is how the edited machine
				// leaves this window.
				global.inp_str=new String[inputs];
				global.op_str=new String[outputs];
				for(int i=0;i<inputs;i++)
				{
					global.inp_str[i]=instr[i];
				}
				for(int i=0;i<outputs;i++)
				{
					global.op_str[i]=outstr[i];
				}
				global.controlIn=inputs;
				global.controlOut=outputs;
				global.controlSt=states;
				// An existing table is reused only when it has this chart's dimensions.
				if(global.stateTable==null || global.stateTable.length!=st || global.stateTable[0].length!=col)
				{
					global.stateTable=new int[st][col];
				}
				
				// substring(1) turns a combo text such as "S3" into 3, and output combos parse "0"
				// or "1" directly.
				for(int i=0;i<st;i++)
				{
					for(int j=0;j<col;j++)
					{
						if(j<conditions)
						{
							global.stateTable[i][j]=Integer.parseInt((intitems.get(i).get(j).getText().substring(1)));
						}
						else if(j>=conditions)
						{
							global.stateTable[i][j]=Integer.parseInt((outitems.get(i).get(j-conditions).getText()));
						}
					}
				}
				// Disposing the window ends the event loop at the bottom of addOptions, so the
				// method returns.
				asm1.dispose();
			}
		});
		Button buttonStateAdd = new Button(asm1, SWT.NONE);
		buttonStateAdd.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent AddState)
			{
				// Keeps the user's current selections in values before the table is resized and
				// the window rebuilt.
				for(int i=0;i<st;i++)
				{
					for(int j=0;j<col;j++)
					{
						if(j<conditions)
						{
							values[i][j]=Integer.parseInt((intitems.get(i).get(j).getText().substring(1)));
						}
						else if(j>=conditions)
						{
							values[i][j]=Integer.parseInt((outitems.get(i).get(j-conditions).getText()));
						}
					}
					
				}
				// The new last row is all zeros, which means next state S0 for every input and
				// every output 0.
				states=states+1;
				values_new=new int[states][conditions+outputs];
				for(int i=0;i<states-1;i++)
				{
					for(int j=0;j<conditions+outputs;j++)
					{
						values_new[i][j]=values[i][j];
					}
				}
				
				for(int j=0;j<conditions+outputs;j++)
				{
					values_new[states-1][j]=0;
				}
				values=values_new;
				asm1.dispose();
				// Rebuilds the window, which now has one more state row.
				addOptions(parent,states,inputs,outputs,instr,outstr);
				
			}
		});
		buttonStateAdd.setLocation(160,x+10);
		buttonStateAdd.setSize(91,29);
		buttonStateAdd.setText("Add State");
		Button buttonInputAdd = new Button(asm1, SWT.NONE);
		buttonInputAdd.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent AddInput)
			{
				for(int i=0;i<st;i++)
				{
					for(int j=0;j<col;j++)
					{
						if(j<conditions)
						{
							values[i][j]=Integer.parseInt((intitems.get(i).get(j).getText().substring(1)));
						}
						else if(j>=conditions)
						{
							values[i][j]=Integer.parseInt((outitems.get(i).get(j-conditions).getText()));
						}
					}
					
				}
				
				// One slot longer than the current names; the dialog's Enter listener fills the
				// last slot.
				instr1=new String[inputs+1];
				for(inc=0;inc<inputs;inc++)
				{
					instr1[inc]=instr[inc];
				}
				Shell input_get=new Shell(parent);
				input_get.pack();
				input_get.setSize(200, 200);
				input_get.setText("Input Name");
				input_get.open();
				inputtext= new Text(input_get,SWT.BORDER);
				inputtext.setLocation(70, 40);
				inputtext.setSize(60,30);
				inputtext.setText("input"+(inputs+1));
				Button button = new Button(input_get, SWT.NONE);
				button.addSelectionListener(new SelectionAdapter() {
					
					@Override
					public void widgetSelected(SelectionEvent newInput)
					{
						// Doubles the input combinations: going from 1 to 2 inputs, conditions
						// goes from 2 to 4.
						inputs=inputs+1;
						int d_conditions=conditions;
						conditions=(int)Math.pow(2, inputs);
						values_new=new int[states][conditions+outputs];
						for(int i=0;i<states;i++)
						{
							for(int j=0;j<d_conditions;j++)
							{
								values_new[i][j]=0;
							}
						}
						// Output columns move right by the added combinations: with one output,
						// the old column 2 becomes the new column 4.
						for(int i=0;i<states;i++)
						{
							for(int j=conditions;j<conditions+outputs;j++)
							{
								values_new[i][j]=values[i][d_conditions+j-conditions];
							}
						}
						// Every next-state column, old and new, is left at 0, because the old
						// entries were indexed by the smaller set of combinations.
						for(int i=0;i<states;i++)
						{
							for(int j=d_conditions;j<conditions;j++)
							{
								values_new[i][j]=0;
							}
							
						}
						
						// inc equals the old input count here, so the new name goes in the last
						// slot of instr1.
						instr1[inc]=inputtext.getText();
						input_get.dispose();
						values=values_new;
					}
				});
				button.setLocation(30, 120);
				button.setSize(60,30);
				button.setText("Enter");
				Button cancel_i = new Button(input_get,SWT.NONE);
				cancel_i.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent CancelInput) 
					{
						input_get.dispose();
					}
				});
				cancel_i.setLocation(110, 120);
				cancel_i.setSize(60, 30);
				cancel_i.setText("Cancel");
				// Blocks this listener until the name dialog closes, whether by Enter or by
				// Cancel.
				while(!input_get.isDisposed())
				{
					if(!parent.getDisplay().readAndDispatch())parent.getDisplay().sleep();
				}
				asm1.dispose();
				// The window is rebuilt after Cancel too; only Enter changes inputs and values.
				addOptions(parent,states,inputs,outputs,instr1,outstr);
				
			}
		});
		// When the table is wide enough, all four buttons share one row; otherwise Add Input and
		// Add Output move to a second row.
		if(y>440)
		{
			buttonInputAdd.setLocation(270,x+10);	
		}
		else
		{
			buttonInputAdd.setLocation(50,x+50);
			
		}
		buttonInputAdd.setSize(91,29);
		buttonInputAdd.setText("Add Input");
		Button buttonOutputAdd = new Button(asm1, SWT.NONE);
		buttonOutputAdd.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent AddOutput)
			{
				for(int i=0;i<st;i++)
				{
					for(int j=0;j<col;j++)
					{
						if(j<conditions)
						{
							values[i][j]=Integer.parseInt((intitems.get(i).get(j).getText().substring(1)));
						}
						else if(j>=conditions)
						{
							values[i][j]=Integer.parseInt((outitems.get(i).get(j-conditions).getText()));
						}
					}
					
				}
				outstr1=new String[outputs+1];
				for(outc=0;outc<outputs;outc++)
				{
					outstr1[outc]=outstr[outc];
				}
				Shell output_get=new Shell(parent);
				output_get.pack();
				output_get.setSize(200, 200);
				output_get.setText("Output Name");
				output_get.open();
				outputtext= new Text(output_get,SWT.BORDER);
				outputtext.setLocation(70, 40);
				outputtext.setSize(60,30);
				outputtext.setText("out"+(outputs+1));
				Button buttonOutput = new Button(output_get, SWT.NONE);
				buttonOutput.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent newOutput)
					{
						// One column wider; the existing columns keep their positions, so the new
						// output column is appended at the end of the row.
						values_new=new int[states][conditions+outputs+1];
						for (int i=0;i<states;i++)
						{
							for(int j=0;j<conditions+outputs;j++)
							{
								values_new[i][j]=values[i][j];
							}
						}
						// Incremented before the index below, so conditions+outputs-1 is the new
						// last column.
						outputs=outputs+1;
						for(int i=0;i<states;i++)
						{
							values_new[i][conditions+outputs-1]=0;
						}
						// outc equals the old output count, which is the last slot of outstr1.
						outstr1[outc]=outputtext.getText();
						output_get.dispose();
						values=values_new;
					}
				});
				buttonOutput.setLocation(30, 120);
				buttonOutput.setSize(60,30);
				buttonOutput.setText("Enter");
				Button cancel_o = new Button(output_get,SWT.NONE);
				cancel_o.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent CancelOutput) 
					{
							output_get.dispose();
					}
				});
				cancel_o.setLocation(110, 120);
				cancel_o.setSize(60, 30);
				cancel_o.setText("Cancel");
				// Blocks this listener until the name dialog closes, then rebuilds the main window
				// with outstr1.
				while(!output_get.isDisposed())
				{
					if(!parent.getDisplay().readAndDispatch())parent.getDisplay().sleep();
				}
				asm1.dispose();
				addOptions(parent,states,inputs,outputs,instr,outstr1);
				
			}
		});
		if(y>440)
		{
			buttonOutputAdd.setLocation(380, x+10);
		}
		else
		{
			buttonOutputAdd.setLocation(160, x+50);
		}
		buttonOutputAdd.setSize(91,29);
		
		buttonOutputAdd.setText("Add Output");
		// Runs SWT events until the window is disposed, either by Enter or by an Add button that
		// then reopens it.
		while(!asm1.isDisposed())
		{
			if(!parent.getDisplay().readAndDispatch())parent.getDisplay().sleep();
		}
		return;
	}
	// Binary form of num, zero-padded to len_bits digits, most significant bit first
	private String IntegerToBinary(int num,int len_bits)
	{
		int num1=num;
		String b_num="";
		String i_bin="";
		int len=len_bits;
		int q1;
		int r1;
		// Collects len_bits remainders, least significant first, so bits above len_bits are
		// dropped; for num=5 and len_bits=4 the digits are 1,0,1,0.
		for(int i=0;i<len;i++)
		{
			q1=num1/2;
			r1=num1%2;
			num1=q1;
			b_num=b_num+r1;
		}
		int l=b_num.length();
		// Reverses the digits so the most significant comes first: "1010" becomes "0101".
		for(int i=l-1;i>=0;i--)
		{
			i_bin=i_bin+b_num.charAt(i);
		}
		return i_bin;
	}
}
