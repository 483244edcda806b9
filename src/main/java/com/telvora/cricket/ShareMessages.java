/*
 * Holds two fixed pools of short promotional phrases as public static arrays. One pool reads like
 * review headlines and the other like invitations to try the game. The arrays carry no logic and
 * are mutable, so any code that reads them sees changes made by other code.
 */
package com.telvora.cricket;

public class ShareMessages {

	/**
	 * Review-style phrases, 27 entries. Code choosing one must keep its index within the array
	 * length.
	 */
	public static String []reviews = new String [] {
			"Creative strategic cricket game",
			"Cricket tactics",
			"Test your cricket team management skills",
			"Best cricket management game ",
			"Manage a T20 cricket team",
			"Cricket team management",
			"Cricket simulation game",
			"Become a cricket team manager",
			"Game for cricket lovers",
			"Timepass game",
			"My favourite game",
			"Highly addictive",
			"Stunning graphics",
			"Brilliant gameplay",
			"Fun way to pass time",
			"Total timepass",
			"5 star mobile game",
			"Fun and fast game",
			"A lot of fun",
			"Powerup to Cricket glory",
			"Fastest gameplay",
			"Fast and fun game",
			"Superb game",
			"Superb graphics",
			"Best game",
			"Never played a game like this",			
			"Totally recommended"
	};

	/**
	 * Share-message phrases, 10 entries, each one sentence ending in punctuation.
	 */
	public static String []shareMessages = new String [] {
			"Enjoy playing Stumps Rally!",
			"Having fun playing Stumps Rally!",
			"Have you played Stumps Rally?",
			"Try playing Stumps Rally!",
			"Great game called Stumps Rally!",
			"Hit a six in Stumps Rally!",
			"Totally addicted to Stumps Rally!",
			"Finally a good cricket game.",
			"This cricket game is too addictive!",
			"I am a cricket team manager!"
	};

}
