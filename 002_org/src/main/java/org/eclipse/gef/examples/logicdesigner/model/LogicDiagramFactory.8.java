package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreationFactory;

public class LogicDiagramFactory
{

static LogicDiagram root;

/**
 * Demo of the flexibility of GEF.  
 * This small model uses a combination of simple children parts as well as complex
 * structural children parts
 * @return root
 */
public static Object createLargeModel(){
	LogicDiagram root = new LogicDiagram();
		
	LED led1 = new LED();
	led1.setValue(3);
	LED led2 = new LED();
	led2.setValue(7);
	LED led3 = new LED();
	
	led1.setLocation(new Point(170,16));
	led2.setLocation(new Point(320,16));
	led3.setLocation(new Point(245,360));

	root.addChild(led1);
	root.addChild(led2);
	root.addChild(led3);
	

	Circuit circuit5 = (Circuit)createHalfAdder();
	circuit5.setSize(new Dimension(64,216));
	circuit5.setLocation(new Point(455,104));
	root.addChild(circuit5);

	Circuit circuit2 = (Circuit)createFullAdder();
	circuit2.setLocation(new Point(305,104));
	root.addChild(circuit2);

	connect(circuit5, Circuit.TERMINALS_OUT[4], circuit2, Circuit.TERMINALS_IN[3]);

	Circuit circuit3 = (Circuit)createFullAdder();
	circuit3.setLocation(new Point(155,104));
	root.addChild(circuit3);

	connect(circuit2, Circuit.TERMINALS_OUT[4], circuit3, Circuit.TERMINALS_IN[3]);

	Circuit circuit4 = (Circuit)createFullAdder();
	circuit4.setLocation(new Point(5,104));
	
	connect(led1, LED.TERMINAL_1_OUT, circuit5, Circuit.TERMINALS_IN[0]);
	connect(led1, LED.TERMINAL_2_OUT, circuit2, Circuit.TERMINALS_IN[0]);
	connect(led1, LED.TERMINAL_3_OUT, circuit3, Circuit.TERMINALS_IN[0]);
	
	connect(led2, LED.TERMINAL_1_OUT, circuit5, Circuit.TERMINALS_IN[3]);
	connect(led2, LED.TERMINAL_2_OUT, circuit2, Circuit.TERMINALS_IN[2]);
	
	connect(circuit5, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_1_IN);
	connect(circuit2, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_2_IN);
	connect(circuit3, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_3_IN);
	connect(led2, LED.TERMINAL_3_OUT, circuit3, Circuit.TERMINALS_IN[2]);

	
	root.addChild(circuit4);
	connect(led2, LED.TERMINAL_4_OUT, circuit4, Circuit.TERMINALS_IN[2]);
	connect(circuit3, Circuit.TERMINALS_OUT[4], circuit4, Circuit.TERMINALS_IN[3]);

	connect(led1, LED.TERMINAL_4_OUT, circuit4, Circuit.TERMINALS_IN[0]);
	connect(circuit4, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_4_IN);
	
	
	return root; 	 	
}

public static CreationFactory getFullAdderFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createFullAdder();
		}

		public Object getObjectType()
		{
			return "Full Adder";
		}
	};
}

public static CreationFactory getHalfAdderFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createHalfAdder();
		}

		public Object getObjectType()
		{
			return "Half Adder";
		}
	};
}

public static CreationFactory getAddSub4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createAddSub4bit();
		}

		public Object getObjectType()
		{
			return "4bit Adder/Subtractor";
		}
	};
}

public static CreationFactory getAddSub4bitWith2controlPinsFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createAddSub4bitWith2controlPins();
		}

		public Object getObjectType()
		{
			return "4bit Adder/Subtractor With 2 control Pins";
		}
	};
}

public static CreationFactory getDecoder2to4Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDecoder2to4();
		}

		public Object getObjectType()
		{
			return "2:4 Decoder";
		}
	};
}

public static CreationFactory getDecoder2to4EnableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDecoder2to4Enable();
		}

		public Object getObjectType()
		{
			return "2:4 Decoder Enable";
		}
	};
}

public static CreationFactory getMux2to1Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux2to1();
		}

		public Object getObjectType()
		{
			return "2:1 Mux";
		}
	};
}

public static CreationFactory getMux4to1Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux4to1();
		}

		public Object getObjectType()
		{
			return "4:1 Mux";
		}
	};
}

public static CreationFactory getMux4to1EnableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux4to1Enable();
		}

		public Object getObjectType()
		{
			return "4:1 Mux Enable";
		}
	};
}

public static CreationFactory getComparator1bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createComparator1bit();
		}

		public Object getObjectType()
		{
			return "1 bit Comparator";
		}
	};
}

public static CreationFactory getComparator4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createComparator4bit();
		}

		public Object getObjectType()
		{
			return "4 bit Comparator";
		}
	};
}

public static CreationFactory getCombinationalMultiplierFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createCombinationalMultiplier();
		}

		public Object getObjectType()
		{
			return "Combinational Multiplier";
		}
	};
}

public static CreationFactory getALU4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createALU4bit();
		}

		public Object getObjectType()
		{
			return "4 bit ALU";
		}
	};
}

public static CreationFactory getALU1bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createALU1bit();
		}

		public Object getObjectType()
		{
			return "1 bit ALU";
		}
	};
}

public static CreationFactory getALU16bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createALU16bit();
		}

		public Object getObjectType()
		{
			return "16 bit ALU";
		}
	};
}

public static CreationFactory getRAMcellFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRAMcell();
		}

		public Object getObjectType()
		{
			return "Single bit memory";
		}
	};
}

public static CreationFactory getICmemoryFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createICmemory();
		}

		public Object getObjectType()
		{
			return "IC Memory";
		}
	};
}

public static CreationFactory getAssociativeCacheFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createAssociativeCache();
		}

		public Object getObjectType()
		{
			return "Associative Cache";
		}
	};
}

public static CreationFactory getDirectMappedCacheFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDirectMappedCache();
		}

		public Object getObjectType()
		{
			return "Direct Mapped Cache";
		}
	};
}


public static CreationFactory getRCA4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRCA4bit();
		}

		public Object getObjectType()
		{
			return "4 bit RCA";
		}
	};
}

public static CreationFactory getWallaceTreeAdderFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createWallaceTreeAdder();
		}

		public Object getObjectType()
		{
			return "Wallace Tree Adder";
		}
	};
}

public static CreationFactory getRSflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRSflipflop();
		}

		public Object getObjectType()
		{
			return "RS flipflop";
		}
	};
}

public static CreationFactory getDflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDflipflop();
		}

		public Object getObjectType()
		{
			return "D flipflop";
		}
	};
}

public static CreationFactory getDfromJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDfromJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "D flipflop From JK";
		}
	};
}

public static CreationFactory getTflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createTflipflop();
		}

		public Object getObjectType()
		{
			return "T flipflop";
		}
	};
}

public static CreationFactory getTPreClrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createTPreClrflipflop();
		}

		public Object getObjectType()
		{
			return "JK flipflop";
		}
	};
}

public static CreationFactory getMSflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSflipflop();
		}

		public Object getObjectType()
		{
			return "MS flipflop";
		}
	};
}

public static CreationFactory getMSDflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSDflipflop();
		}

		public Object getObjectType()
		{
			return "MSD flipflop";
		}
	};
}

public static CreationFactory getDPreclrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDPreclrflipflop();
		}

		public Object getObjectType()
		{
			return "D ff with preset and Clear";
		}
	};
}

public static CreationFactory getJKflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKflipflop();
		}

		public Object getObjectType()
		{
			return "JK flipflop";
		}
	};
}

public static CreationFactory getJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getMSJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "MS JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getMSJKPreClrflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSJKPreClrflipflopGated();
		}

		public Object getObjectType()
		{
			return "MS(Pre/Clr) JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getJKPreClrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKPreClrflipflop();
		}

		public Object getObjectType()
		{
			return "JK ff with preset and Clear";
		}
	};
}

public static CreationFactory getShiftRegisterFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createShiftRegister();
		}

		public Object getObjectType()
		{
			return "Shift Register";
		}
	};
}

public static CreationFactory getBoothsMultiplierFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createBoothsMultiplier();
		}

		public Object getObjectType()
		{
			return "Booth's Multiplier";
		}
	};
}

public static CreationFactory getBoothsMultiplierCaseFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createBoothsMultiplierCase();
		}

		public Object getObjectType()
		{
			return "Booth's MultiplierCase";
		}
	};
}




public static CreationFactory getRegister4bitParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRegister4bitParallelLoad();
		}

		public Object getObjectType()
		{
			return "Parallel Load Register";
		}
	};
}

public static CreationFactory getRegister4bitParallelLoadGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRegister4bitParallelLoadDfromJK();
		}

		public Object getObjectType()
		{
			return "Parallel Load Register";
		}
	};
}

public static CreationFactory getArShiftRegisterParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createArShiftRegisterParallelLoad();
		}

		public Object getObjectType()
		{
			return "Arithmetic Shift Register With Parallel Load";
		}
	};
}

public static CreationFactory getArShiftRegisterParallelLoad9bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createArShiftRegisterParallelLoad9bit();
		}

		public Object getObjectType()
		{
			return "Arithmetic Shift Register With Parallel Load(9bit)";
		}
	};
}

public static CreationFactory getBidirShiftRegisterParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createBidirShiftRegisterParallelLoad();
		}

		public Object getObjectType()
		{
			return "Bidirectional Shift Register With Parallel Load";
		}
	};
}

public static CreationFactory getDownCounter2bitenableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDownCounter2bitenable();
		}

		public Object getObjectType()
		{
			return "4bit Counter";
		}
	};
}

public static CreationFactory getCounter4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createCounter4bit();
		}

		public Object getObjectType()
		{
			return "4bit Counter";
		}
	};
}


public static Object createEmptyModel()
{
	root = new LogicDiagram();
	return root;
}

public static Object createModel()
{
	LogicDiagram root = new LogicDiagram();
	Circuit circuit1 = (Circuit)createHalfAdder();
	circuit1.setLocation(new Point(50,50));
	root.addChild(circuit1);

	return root;
}

public Object getRootElement(){
	if (root==null)
		root = (LogicDiagram)createLargeModel();
	return root;
}

}
