/**
 * Runs a numbered quest chain for the player's character by making one decision on each call to
 * onTick. onTick stops once the chain is complete and revives the character if it is dead. It
 * accepts a new quest or turns in a quest at its last step by talking to the quest NPC that
 * gameWorld reports. Any other step goes to handleStep, which switches on questIndex and then
 * currentQuest.stepIndex to pick a menu answer, an item use, a purchase, a hunt or a trip. A
 * branch whose map does not match only starts travel and returns, so a later call repeats the same
 * check after the move.
 */
public class AutoQuestTask
  extends BaseTask
{
  // The quest chain is finished once the quest state reaches 9
  public boolean isTaskFinished(Char own)
  {
    // Uses >= rather than ==, so a questIndex above 9 also counts as finished; for example, 8
    // gives false, and 9 or 12 give true.
    return (own.questIndex >= 9) ? (1 != 0) : (0 != 0);
  }

  public String toString()
  {
    return "Auto Nhiệm Vụ 10";
  }

  public final void onTick()
  {
    // The Char instance is read once here, but the death check below asks Char.getInstance() for
    // it again.
    Char own = Char.getInstance();
    
    // Compares 1 with the 1-or-0 mapping of isTaskFinished, which is the same as testing the
    // boolean directly.
    if (1
      ==
      (isTaskFinished(own) ? 1 : 0))
    {
      gameWorld.showMessage("Xong!");
      // Stops the mode and returns before any travel or menu action can be issued for a chain that
      // is already done.
      Config.stopMode();
      return;
    }
       // The quest NPC's map and id are fetched on every call and used both to accept and to turn
       // in quests, so they follow whatever quest gameWorld currently reports.
       byte npcMap = gameWorld.getQuestMapId(); 
    byte npcId = gameWorld.getQuestNpcId();
    // A non-positive currentHp (dead) sends the character home alive.
    if (
      Char.getInstance().currentHp <= 0)
    {
     // Returning right after revive skips the quest action until a later call, when currentHp is
     // positive again.
     revive(true);
      return;
    }
    // With no current quest, go to the NPC's map and accept through the menu.
    if (
      own.currentQuest == null)
    {
      
      if (
        TileMap.mapId != npcMap) {
        // Travel returns at once, and the next call tests mapId again before the menu is touched.
        super.startTravel(npcMap
          , -2,
          -1, -1);
        return;
      }

      // npcId is used both as the menu owner and as an index into AnimatedTile.sheets.
      gameWorld.selectMenuItem(npcId, 0, 0);
      // Accepting a quest always answers with choice 0 of the NPC's dialogue.
      Controller2.getInstance().confirmMenu(npcId, 0);
      Controller.awaitAnswer();
      
      // The inherited step is reset to -1 after both accepting and turning in.
      super.step = -1;
      return;
    }

    // Treats the last step as the turn-in point; for example, with 5 steps, stepIndex 4 satisfies
    // 4 >= 5 - 1. An empty steps array gives a limit of -1, so any index passes.
    if (
      own.currentQuest.stepIndex
      >=
      own.currentQuest.steps.length - 1)
    {
      
      if (
        TileMap.mapId != npcMap) {
        super.startTravel(npcMap
          , -2,
          -1, -1);
        return;
      }

      gameWorld.selectMenuItem(npcId, 0, 0);
      Controller2.getInstance().confirmMenu(npcId, 0);
      Controller.awaitAnswer();
     
      super.step = -1;
      return;
    }

    // Only quests that exist and are short of their last step reach the per-step logic.
    handleStep(own, npcMap, npcId);
  }

  // Performs the action for the current quest state and step
  public void handleStep(Char own, byte npcMap, byte npcId)
  {
    // A questIndex outside 0 to 8 matches no case, so nothing happens.
    switch (own.questIndex) {
    case 0:
      // Scans the NPC's menu rows for the first whose label equals the talk entry and selects it
      // by that row index. If no row matches, the case ends without an action.
      for (int i = 0; i < AnimatedTile.sheets[npcId].menus.length;
        i++)
      {
        if (
          AnimatedTile.sheets[npcId].menus[i][0]
          .equals("Nói chuyện"))
        {
          gameWorld.selectMenuItem(npcId, i, 0);
          Controller.awaitAnswer();
          return;
        }
      }
      break;
    case 1:
      // Step 0 opens the NPC menu and picks choice 1. Steps 1 to 4 only confirm a choice, without
      // selecting the menu again.
      if (
        own.currentQuest.stepIndex == 0) {
        gameWorld.selectMenuItem(npcId, 0, 0);
        Controller2.getInstance().confirmMenu(npcId, 1);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        Controller2.getInstance().confirmMenu(npcId, 0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 2) {
        Controller2.getInstance().confirmMenu(npcId, 1);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 3) {
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 4) {
        Controller2.getInstance().confirmMenu(npcId, 0);
        Controller.awaitAnswer();
        return;
      }
      break;
    case 2:
      if (
        own.currentQuest.stepIndex == 0) {
        // Slot 0 is used only when it holds an item, but awaitAnswer runs in either case.
        if (
          own.itemSlots[0] !=
          null)
          Controller2.getInstance().useItem(0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        // Hunting happens only on map 22; otherwise travel starts with zone -1 instead of -2.
        if (
          TileMap.mapId == 22) {
          // The pick-up target is cleared before the hunt, so no item set by an earlier step
          // carries over.
          setPickItem(-1);
          huntStep(0,
            1);
        } else {
          startTravel(22, -1,
            -1, -1);
        }

        return;
      }
      break;
    case 3:
      if (
        own.currentQuest.stepIndex == 0) {
        // Waits 2000 ms, then selects menu 0 of NPC 4 and sends buyItem(9, 0, 3) before waiting
        // for the reply.
        Delay.sleep(2000L);
        gameWorld.selectMenuItem(4, 0, 0);
        Controller2.getInstance().buyItem(9, 0, 3);
        Controller.awaitAnswer();

        return;
      }

      // Same conditional use of slot 0 as step 0 of quest 2.
      if (
        own.currentQuest.stepIndex == 1) {
        if (
          own.itemSlots[0] !=
          null)
          Controller2.getInstance().useItem(0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 2) {
        // Steps 2 and 3 both hunt on map 23 and differ only in huntStep's first argument, 1 and 2.
        if (
          TileMap.mapId == 23) {
          setPickItem(-1);
          huntStep(1,
            1);
        } else {
          startTravel(23, -1,
            -1, -1);
        }

        return;
      }

      if (
        own.currentQuest.stepIndex == 3) {
        if (
          TileMap.mapId == 23) {
          setPickItem(-1);
          huntStep(2,
            1);
        } else {
          startTravel(23, -1,
            -1, -1);
        }

        return;
      }
      break;
    case 4:
      if (
        own.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 21) {
          setPickItem(-1);
          // huntStep gets -1 as its first argument here, as it does in step 0 of quests 6, 7 and
          // 8.
          huntStep(-1,
            1);
        } else {
          startTravel(21, -1,
            -1, -1);
        }

        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        if (
          TileMap.mapId == 21) {
          // An item to pick up is set only for steps that collect a quest item; the others clear
          // it with -1.
          setPickItem(209);
          huntStep(3,
            1);
        } else {
          startTravel(21, -1,
            -1, -1);
        }

        return;
      }

      if (
        own.currentQuest.stepIndex == 2) {
        if (
          TileMap.mapId == 23) {
          setPickItem(210);
          huntStep(4,
            1);
        } else {
          startTravel(23, -1,
            -1, -1);
        }

        return;
      }
      break;
    case 5:
      if (
        own.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 20) {
          setPickItem(-1);
          huntStep(3,
            1);
        } else {
          startTravel(20, -1,
            -1, -1);
        }
        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        if (
          TileMap.mapId == 20) {
          setPickItem(211);

          // Pairs pick-up item 211 with huntStep first argument 54 on map 20.
          huntStep(54, 1);

        }
        else
        {
          startTravel(20, -1,
            -1, -1);
        }
        return;
      }  break;
    case 6:
      if (
        own.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 26) {
          setPickItem(-1);

          huntStep(-1, 1);


        }
        else
        {
          startTravel(26, -1, -1, -1);
        }

        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        // Steps 1 to 3 travel to maps 2, 71 and 26, any zone (-2), then pause 500 ms.
        super.startTravel(2, -2, -1, -1);
        // These steps never check mapId, so each call repeats the travel and the pause until
        // stepIndex changes.
        Delay.sleep(500L);

        return;
      }

      if (
        own.currentQuest.stepIndex == 2) {
        super.startTravel(71, -2, -1, -1);

        Delay.sleep(500L);

        return;
      }

      if (
        own.currentQuest.stepIndex == 3) {
        super.startTravel(26, -2, -1, -1);

        Delay.sleep(500L);

        return;
      }
      break;
    case 7:
      if (
        own.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 71) {
          setPickItem(-1);
          huntStep(-1,
            1);
        } else {
          startTravel(71 , -1,
            -1, -1);
        }

        return;
      }

      if (
        own.currentQuest.stepIndex == 1) {
        // The menu is selected once the move has brought the character to the NPC's map.
        super.startTravel(npcMap
          , -2,
          -1, -1);
        // Returns while the character is still away; the next call issues travel again.
        if (TileMap.mapId != npcMap)
          return;
        gameWorld.selectMenuItem(npcId, 0, 0);
        Controller2.getInstance().confirmMenu(npcId, 1);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 2) {
        Controller2.getInstance().confirmMenu(npcId, 0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 3) {
        Controller2.getInstance().confirmMenu(npcId, 1);

        Controller.awaitAnswer();


        return;
      }

      if (
        own.currentQuest.stepIndex == 4) {
        Controller2.getInstance().confirmMenu(npcId, 1);

        Controller.awaitAnswer();


        return;
      }

      if (
        own.currentQuest.stepIndex == 5) {
        Controller2.getInstance().confirmMenu(npcId, 2);

        Controller.awaitAnswer();

        return;
      }

      if (
        own.currentQuest.stepIndex == 6) {
        // Steps 6 and 11 reopen the NPC menu with selectMenuItem before confirming, unlike the
        // neighbouring steps.
        gameWorld.selectMenuItem(npcId, 0, 0);
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 7) {
        Controller2.getInstance().confirmMenu(npcId, 0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 8) {
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 9) {
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 10) {
        Controller2.getInstance().confirmMenu(npcId, 1);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 11) {
        gameWorld.selectMenuItem(npcId, 0, 0);
        Controller2.getInstance().confirmMenu(npcId, 0);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 12) {
        Controller2.getInstance().confirmMenu(npcId, 1);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 13) {
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      if (
        own.currentQuest.stepIndex == 14) {
        Controller2.getInstance().confirmMenu(npcId, 2);
        Controller.awaitAnswer();
        return;
      }

      // Step 15 is the last one handled; any higher index that is still below the turn-in point
      // returns without acting.
      if (
        own.currentQuest.stepIndex != 15)
        return;
      Controller2.getInstance().confirmMenu(npcId, 1);
      Controller.awaitAnswer();

      return;

    // Step 0 hunts on map 26. Any later step goes to the NPC's map, opens the menu and selects the
    // talk entry.
    case 8:
      if (
        own.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 26) {
          setPickItem(-1);
          huntStep(-1,
            1);
        } else {
          startTravel(26, -1,
            -1, -1);
        }

        return;
      }

      super.startTravel(npcMap, -2, -1, -1);
      if (TileMap.mapId != npcMap)
        return;
      // This case opens the menu before the scan, which case 0 does not do.
      gameWorld.openMenu(npcId);

      for (int j = 0; j < AnimatedTile.sheets[npcId].menus.length;
        j++)
      {
        if (
          AnimatedTile.sheets[npcId].menus[j][0]
          .equals("Nói chuyện"))
        {
          gameWorld.selectMenuItem(npcId, j, 0);
          Controller.awaitAnswer();
          // Pauses 1000 ms after the answer before the next call.
          Delay.sleep(1000L);
          return;
        }
      }
    }
  }
  /**
   * The constructor calls the inherited reset() before the task is first used.
   */
  public AutoQuestTask() { super.reset(); }

}
