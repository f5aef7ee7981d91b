package cloud.fm.model;

import cloud.fm.model.ball.Ball;
import cloud.fm.model.pitch.Goal;
import cloud.fm.model.player.Player;

public class Referee {
    /**
     * justControlled and justKicked are one-shot flags: each is handled once and then cleared.
     */
    public static void checkOffside() {
        if (GameMap.BALL != null) {
            // check offside just after receiving the ball
            if (GameMap.BALL.justControlled) {
                // The flag was set at the previous kick, so it is reported when that player takes
                // control.
                if (GameMap.BALL.getLastControlledBy().offside) {
                    // report the player caught offside
                    System.out.println("Offside by player : "
                            + GameMap.BALL.getLastControlledBy().name);
                }

                // calm down
                GameMap.BALL.justControlled = false;

            }

            // check offside just after kicking the ball
            if (GameMap.BALL.justKicked) {
                Player p = GameMap.BALL.getLastControlledBy();
                // finds the foremost defender from the other team
                final int side = p.getSide();
                Player opp = null;
                // The search starts at the pitch centre, so only outfield opponents in the half
                // being attacked count. If none are there, opp stays null and no flags change.
                float x = GameMap.PITCH.cX;
                Player o;
                for (int i = p.getOppositeTeam().players.length - 1; i >= 0; i--) {
                    o = p.getOppositeTeam().players[i];
                    // ignore the goalkeeper
                    if (o.type == Player.PlayerType.GK) {
                        continue;
                    }
                    // adjusts based on the side assigned and side the players
                    // are attacking
                    if (side == GameMap.SIDE_HOME) {
                        if (o.cX < x) {
                            x = o.cX;
                            opp = o;
                        }
                    } else {
                        if (o.cX > x) {
                            x = o.cX;
                            opp = o;
                        }
                    }
                }

                // checks now the team mates against that defender
                if (opp != null) {
                    Player t;
                    for (int i = p.getTeam().players.length - 1; i >= 0; i--) {
                        t = p.getTeam().players[i];
                        // check offside
                        if (side == GameMap.SIDE_HOME) {
                            // A teammate is flagged only when past both the last defender and the
                            // kicker. Being past the defender but not the kicker leaves the old
                            // flag as it was. The kicker can never be newly flagged.
                            if (t.cX < opp.cX) {
                                if (t.cX < p.cX) {
                                    t.offside = true;
                                }
                            } else {
                                t.offside = false;
                            }
                        } else {
                            if (t.cX > opp.cX) {
                                if (t.cX > p.cX) {
                                    t.offside = true;
                                }
                            } else {
                                t.offside = false;
                            }
                        }
                    }
                }

                // calm down
                GameMap.BALL.justKicked = false;
            }
        }
    }

    public static void checkRules() {
        // only while the ball is moving
        if (!GameMap.BALL.stopped) {
            // check if it's scored
            Goal g;
            // The goal checked depends on which half the ball is in: right of centre means
            // goals[0].
            if (GameMap.BALL.cX > GameMap.PITCH.cX) {
                g = GameMap.PITCH.goals[0];
            } else {
                g = GameMap.PITCH.goals[1];
            }
            // Once scored, only the inside-net checks run until the ball stops.
            if (GameMap.BALL.scored) {
                // check for hitting the back net
                checkInsideNets(g);
            } else if (!GameMap.BALL.out) {
                if (g.isHit(GameMap.BALL.cX, GameMap.BALL.cY)) {
                    // GOAL!
                    GameMap.COMMENTARY_BOX.text = "GOAL!";
                    GameMap.BALL.scored = true;
                    // find which team scored
                    GameMap.BALL.teamScored = (g.side + 1) % 2;
                    GameMap.teams[GameMap.BALL.teamScored].score++;

                    checkInsideNets(g);
                } else {
                    // check for hitting the woodwork
                    checkWoodwork(g);
                    // check for out of bounds
                    checkBallOut();
                }
            } else {
                // check for hitting the goal's net
                checkOutsideNets(g);
                // check for ball out
                checkOutOfBounds();
            }
        }
    }

    // if ball hits the woodwork, it bounces off the post
    private static void checkWoodwork(Goal g) {
        // checks both posts
        if (g.checkBallHitPost(GameMap.BALL, true)) {
            // The top post is tested first. If both match, only the top one is handled.
            System.out.println("Hit the top post!");

            GameMap.COMMENTARY_BOX.text = "The ball hit the top post!";
            GameMap.BALL.velocity.rotate(g.getPostHitAngle(GameMap.BALL, true));
        } else if (g.checkBallHitPost(GameMap.BALL, false)) {
            System.out.println("Hit the bottom post!");

            GameMap.COMMENTARY_BOX.text = "The ball hit the bottom post!";
            GameMap.BALL.velocity
                    .rotate(g.getPostHitAngle(GameMap.BALL, false));
        }
    }

    // bounce off the pitch boundaries
    private static void checkBallOut() {
        if (GameMap.BALL.cX + Ball.RADIUS < GameMap.PITCH.cX - GameMap.PITCH.width
                / 2 || GameMap.BALL.cX - Ball.RADIUS > GameMap.PITCH.cX + GameMap.PITCH.width
                / 2) {
            // The sign is forced rather than flipped, so a ball that stays past the line for
            // several frames keeps heading back in instead of flipping every frame.
            if (GameMap.BALL.cX < GameMap.PITCH.cX - GameMap.PITCH.width / 2) {
                GameMap.BALL.velocity.x = Math
                        .abs(GameMap.BALL.velocity.x);
            } else {
                GameMap.BALL.velocity.x = -Math
                        .abs(GameMap.BALL.velocity.x);
            }
            
            GameMap.COMMENTARY_BOX.text = "Goalkick/Corner!";
        } else if (GameMap.BALL.cY + Ball.RADIUS < GameMap.PITCH.cY - GameMap.PITCH.height
                / 2 || GameMap.BALL.cY - Ball.RADIUS > GameMap.PITCH.cY
                + GameMap.PITCH.height
                / 2) {
            // The side is chosen by the pitch centre, not the line crossed.
            if (GameMap.BALL.cY < GameMap.PITCH.cY) {
                GameMap.BALL.velocity.y = Math.abs(GameMap.BALL.velocity.y);
            } else {
                GameMap.BALL.velocity.y = -Math.abs(GameMap.BALL.velocity.y);
            }
            
            GameMap.COMMENTARY_BOX.text = "Throw in!";
        }
    }

    // stops the ball when it hits the net from inside the goal
    private static void checkInsideNets(Goal g) {
        // check if it's in the back net
        if (g.checkBallHitBackNet(GameMap.BALL, true)) {
            // Stops only if there is still motion along x, so repeated frames in the net do not
            // stop it again.
            if (GameMap.BALL.velocity.x != 0) {
                GameMap.BALL.stop(0);
                System.out.println("Ball hit back net.");
            }
        }

        // check if it's in the top or bottom net
        if (GameMap.BALL.cY >= GameMap.PITCH.cY) {
            if (g.checkBallHitTopNet(GameMap.BALL, true)) {
                if (GameMap.BALL.velocity.y != 0) {
                    GameMap.BALL.stop(1);
                    System.out.println("Ball hit top net.");
                }
            }
        } else {
            if (g.checkBallHitBottomNet(GameMap.BALL, true)) {
                if (GameMap.BALL.velocity.y != 0) {
                    GameMap.BALL.stop(1);
                    System.out.println("Ball hit bottom net.");
                }
            }
        }
    }

    // stops the ball when it hits the side nets from outside the goal
    private static void checkOutsideNets(Goal g) {
        // Side nets are tested only while the ball is inside the goal's box.
        if (!g.isHit(GameMap.BALL.cX, GameMap.BALL.cY)) {
            return;
        }

        if (GameMap.BALL.cY >= GameMap.PITCH.cY) {
            if (g.checkBallHitTopNet(GameMap.BALL, false)) {
                GameMap.BALL.stop(1);
            }
        } else {
            if (g.checkBallHitBottomNet(GameMap.BALL, false)) {
                GameMap.BALL.stop(1);
            }
        }
    }
    
    private static void checkOutOfBounds() {
        // Past the padding on any side, the ball is stopped outright.
        if (GameMap.BALL.cX <= GameMap.PITCH.cX - GameMap.PITCH.width / 2
                - GameMap.PITCH.wPadding
                || GameMap.BALL.cX >= GameMap.PITCH.cX + GameMap.PITCH.width / 2
                        + GameMap.PITCH.wPadding
                || GameMap.BALL.cY <= GameMap.PITCH.cY - GameMap.PITCH.height / 2
                        - GameMap.PITCH.hPadding
                || GameMap.BALL.cY >= GameMap.PITCH.cY + GameMap.PITCH.height / 2
                        + GameMap.PITCH.hPadding) {
            GameMap.BALL.stop();
        }
    }
}
