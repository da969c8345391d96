/*
 * Exercises the logic model without a viewer. Parts are wired with LogicDiagramFactory.connect and
 * stepped by calling update() on each part in the order signals flow. halfAdderBench and add build
 * and drive a half adder that later tests reuse, including after a Java serialization round trip
 * and an XStream round trip. After each trip the loaded diagram must still take listeners and
 * still add. Other tests cover gates and unknown inputs, wide-circuit pin pairing, memory address
 * defaults, and events for added and removed children.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.e4.global;
import org.junit.jupiter.api.Test;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

class LogicModelTest {

	/** A half adder from the factory with switches on A (pin 1) and B (pin 4), lamps on carry (5) and sum (8). */
	static LogicDiagram halfAdderBench() {
		LogicDiagram root = new LogicDiagram();
		Circuit ha = (Circuit) LogicDiagramFactory.createHalfAdder();
		DipSwitch a = new DipSwitch(), b = new DipSwitch();
		LED1 carry = new LED1(), sum = new LED1();
		// The order of addChild fixes the child indices that add() reads: 0 and 1 are the
		// switches, 2 is the half adder, 3 is carry and 4 is sum.
		for (LogicSubpart p : new LogicSubpart[] { a, b, ha, carry, sum })
			root.addChild(p);
		LogicDiagramFactory.connect(a, SimpleOutput.TERMINAL_OUT, ha, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(b, SimpleOutput.TERMINAL_OUT, ha, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(ha, Circuit.TERMINALS_OUT[4], carry, LED1.TERMINAL_IN);
		LogicDiagramFactory.connect(ha, Circuit.TERMINALS_OUT[7], sum, LED1.TERMINAL_IN);
		return root;
	}

	/** Sets the switches and updates the parts in signal order; returns carry and sum. */
	static int[] add(LogicDiagram root, int a, int b) {
		// Parts are looked up by position, so this works only on diagrams built in
		// halfAdderBench's order, or loaded from one.
		List<LogicElement> parts = root.getChildren();
		Circuit ha = (Circuit) parts.get(2);
		((DipSwitch) parts.get(0)).setValue(a);
		((DipSwitch) parts.get(1)).setValue(b);
		parts.get(0).update();
		parts.get(1).update();
		// The circuit is updated once before its inner parts and once after them. The first pass
		// hands the switch values inside, and the second hands the inner results out to the lamps.
		ha.update();
		for (LogicElement inner : ha.getChildren())
			inner.update();
		ha.update();
		parts.get(3).update();
		parts.get(4).update();
		return new int[] { ((LED1) parts.get(3)).getValue(), ((LED1) parts.get(4)).getValue() };
	}

	@Test
	void factoryHalfAdderAddsThroughItsPins() {
		LogicDiagram root = halfAdderBench();
		// For example, 1 + 1 gives carry 1 and sum 0, while 0 + 1 gives carry 0 and sum 1.
		assertEquals("[1, 0]", java.util.Arrays.toString(add(root, 1, 1)));
		assertEquals("[0, 1]", java.util.Arrays.toString(add(root, 0, 1)));
		assertEquals("[0, 0]", java.util.Arrays.toString(add(root, 0, 0)));
	}

	@Test
	void gatesDriveTheirOutputWiresAndReadUnknownInputs() {
		DipSwitch a = new DipSwitch();
		LiveOutput live = new LiveOutput();
		NandGate nand = new NandGate();
		NotGate not = new NotGate();
		LED1 lamp = new LED1();
		LogicDiagramFactory.connect(a, SimpleOutput.TERMINAL_OUT, nand, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(live, SimpleOutput.TERMINAL_OUT, nand, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(nand, SimpleOutput.TERMINAL_OUT, not, Gate2.TERMINAL_A);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, lamp, LED1.TERMINAL_IN);
		// the wire from a switch reads unknown (3) until the switch is updated
		nand.update();
		not.update();
		lamp.update();
		// The unknown value 3 passes through both gates unchanged to the lamp.
		assertEquals(3, lamp.getValue());
		a.setValue(1);
		for (LogicSubpart p : new LogicSubpart[] { a, nand, not, lamp })
			p.update();
		assertEquals(1, lamp.getValue());
		// With the switch at 1, the NAND gate's output is 0, which means the live output also read
		// 1. That 0 is what the wire into the NOT gate carries, and the NOT gate turns it into a 1
		// that lights the lamp.
		assertEquals(0, ((Wire) not.getTargetConnections().get(0)).getValue());
	}

	@Test
	void widePinsPairInputKWithOutputKPlusOne() {
		Circuit24 c = new Circuit24();
		DipSwitch a = new DipSwitch();
		NotGate inner = new NotGate();
		LED1 lamp = new LED1();
		c.addChild(inner);
		// input L (12th) enters on the inside as 12; the inner gate drives W, which leaves as 23
		LogicDiagramFactory.connect(a, SimpleOutput.TERMINAL_OUT, c, "L");
		LogicDiagramFactory.connect(c, "12", inner, Gate2.TERMINAL_A);
		LogicDiagramFactory.connect(inner, SimpleOutput.TERMINAL_OUT, c, "W");
		LogicDiagramFactory.connect(c, "23", lamp, LED1.TERMINAL_IN);
		// c is updated twice: first to pass L inside as 12, and again to pass W outward as 23
		// after the inner gate has run.
		for (LogicElement p : new LogicElement[] { a, c, inner, c, lamp })
			p.update();
		assertEquals(1, lamp.getValue());
	}

	@Test
	void memoryReadsUnwiredAddressPinsAsZero() {
		// global.memory is static and shared, so the loaded contents are saved here and put back
		// in the finally block, even when an assertion fails.
		String[] loaded = global.memory;
		// The memory holds sixteen 12-bit words, all zero except word 0, which holds binary 101,
		// that is 5.
		global.memory = Collections.nCopies(16, "000000000000").toArray(new String[0]);
		global.memory[0] = "000000000101";
		try {
			MemoryID memory = new MemoryID();
			LiveOutput live = new LiveOutput();
			// select and read wired, the address pins C-F not
			LogicDiagramFactory.connect(live, SimpleOutput.TERMINAL_OUT, memory, "A");
			LogicDiagramFactory.connect(live, SimpleOutput.TERMINAL_OUT, memory, "B");
			// Since C to F are unwired and read as 0, the address is 0 and word 0 is read, giving
			// 5.
			assertEquals(5, memory.getValue());
		} finally {
			global.memory = loaded;
		}
	}

	@Test
	void diagramTellsOfAddedAndRemovedChildren() {
		LogicDiagram d = new LogicDiagram();
		List<PropertyChangeEvent> events = new ArrayList<>();
		d.addPropertyChangeListener(events::add);
		LogicLabel label = new LogicLabel();
		d.addChild(label);
		d.removeChild(label);
		// Adding and then removing the label gives one event each. The removal event still carries
		// the label as its new value.
		assertEquals(2, events.size());
		assertEquals(LogicDiagram.CHILDREN, events.get(1).getPropertyName());
		assertSame(label, events.get(1).getNewValue());
		assertTrue(d.getChildren().isEmpty());
	}

	/** After loading, listeners can be added again, and the loaded circuit still adds. */
	static void assertWorks(LogicDiagram loaded) {
		DipSwitch a = (DipSwitch) loaded.getChildren().get(0);
		List<PropertyChangeEvent> events = new ArrayList<>();
		a.addPropertyChangeListener(events::add);
		assertEquals("[1, 0]", java.util.Arrays.toString(add(loaded, 1, 1)));
		assertTrue(events.stream().anyMatch(e -> LogicSubpart.P_VALUE.equals(e.getPropertyName())));
	}

	@Test
	void logicFileRoundTripKeepsOnlyModelTypesAndWorks() throws Exception {
		LogicDiagram root = halfAdderBench();
		// A plain lambda is not serializable. Writing the diagram can succeed only if its listener
		// list stays out of the stream.
		root.getChildren().get(0).addPropertyChangeListener(e -> { });
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(root);
		}
		// the same type filter as the program's .logic reader
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				Class<?> type = super.resolveClass(desc);
				Class<?> base = type;
				while (base.isArray())
					base = base.getComponentType();
				String n = base.getName();
				if (!base.isPrimitive() && !n.startsWith("org.eclipse.gef.examples.logicdesigner.model.")
						&& !n.startsWith("org.eclipse.draw2d.geometry.") && !n.startsWith("java.lang.")
						&& !n.startsWith("java.util."))
					throw new InvalidClassException(n);
				return type;
			}
		};
		assertWorks((LogicDiagram) in.readObject());
	}

	@Test
	void componentXmlRoundTripWorks() {
		LogicDiagram root = halfAdderBench();
		root.getChildren().get(0).addPropertyChangeListener(e -> { });
		String xml = new XStream(new DomDriver()).toXML(root);
		// A separate reader instance is used, and it accepts the model and geometry types through
		// wildcards in which "**" also matches subpackages.
		XStream reader = new XStream(new DomDriver());
		reader.allowTypesByWildcard(new String[] { "org.eclipse.gef.examples.logicdesigner.model.**",
				"org.eclipse.draw2d.geometry.**" });
		assertWorks((LogicDiagram) reader.fromXML(xml));
	}
}
