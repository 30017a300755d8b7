package controller;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class PlayerLaunchTest {

	@Test
	public void namesTheFirstUnplayedMatch() throws Exception {
		new File("torneo_old.json").delete();
		assertEquals("AI-Team (gr. 8) - Double Face (gr. 20)", new PlayerLaunch().get_current_match());
		
		TorneoTest.save_results(2);
		assertEquals("Shameless (gr. 1) - IAvengers (gr. 14)", new PlayerLaunch().get_current_match());
		
		// the whole first round played: the return round starts again from cal[0], home and guest swapped
		TorneoTest.save_results(new int[120]);
		assertEquals("Double Face (gr. 20) - AI-Team (gr. 8)", new PlayerLaunch().get_current_match());
	}
}
