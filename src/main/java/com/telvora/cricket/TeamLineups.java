/*
 * Plain holder for a team's batting and bowling Player arrays, both null until assigned.
 */
package com.telvora.cricket;

import com.telvora.cricket.match.Player;

class TeamLineups {
	Player[] batsmen;
	Player[] bowlers;
}
