public class AutoQuestTask
  extends BaseTask
{
  // The quest chain is finished once the quest state reaches 9
  public boolean isTaskFinished(Char charObj)
  {
    return (charObj.questIndex >= 9) ? (1 != 0) : (0 != 0);
  }

  public String toString()
  {
    return "Auto Nhiệm Vụ 10";
  }

  public final void onTick()
  {
    // Each call does one action and returns; the next call reads the quest state again, so the
    // steps below run one per call.
    Char charObj = Char.getInstance();
    
    if (1
      ==
      (isTaskFinished(charObj) ? 1 : 0))
    {
      board.showMessage("Xong!");
      Config.resetMode();
      return;
    }
       byte mapID = board.getQuestMapId(); 
    byte zoneID = board.getQuestNpcId();
    // A non-positive currentHp disables this task instead of waiting.
    if (
      Char.getInstance().currentHp <= 0)
    {
     setPaused(true);
      return;
    }
    // With no current quest, go to the board's map and accept through the menu.
    if (
      charObj.currentQuest == null)
    {
      
      if (
        TileMap.mapId != mapID) {
        super.startTravel(mapID
          , -2,
          -1, -1);
        return;
      }

      // zoneID is used both as the menu owner and as an index into AnimatedTile.sheets.
      board.selectMenuItem(zoneID, 0, 0);
      Controller2.getInstance().confirmMenu(zoneID, 0);
      Controller.flush();
      
      // step -1 resets the base task's own step counter after the menu is confirmed.
      super.step = -1;
      return;
    }

    // At the last step the quest is handed in the same way it was accepted.
    if (
      charObj.currentQuest.stepIndex
      >=
      charObj.currentQuest.steps.length - 1)
    {
      
      if (
        TileMap.mapId != mapID) {
        super.startTravel(mapID
          , -2,
          -1, -1);
        return;
      }

      board.selectMenuItem(zoneID, 0, 0);
      Controller2.getInstance().confirmMenu(zoneID, 0);
      Controller.flush();
     
      super.step = -1;
      return;
    }

    // Here currentTask is non-null and stepIndex is below its last step.
    handleStep(charObj, mapID, zoneID);
  }

  // Performs the action for the current quest state and step
  public void handleStep(Char charObj, byte mapID, byte zoneID)
  {
    // A state or stepIndex with no branch does nothing this call.
    switch (charObj.questIndex) {
    case 0:
      // Picks the first menu entry labelled "Nói chuyện". If there is none, nothing is sent.
      for (int i = 0; i < AnimatedTile.sheets[zoneID].tiles.length;
        i++)
      {
        if (
          AnimatedTile.sheets[zoneID].tiles[i][0]
          .equals("Nói chuyện"))
        {
          board.selectMenuItem(zoneID, i, 0);
          Controller.flush();
          return;
        }
      }
      break;
    case 1:
      // Only step 0 selects the menu; steps 1 to 4 just confirm. Each option index must match the
      // dialog order for that step.
      if (
        charObj.currentQuest.stepIndex == 0) {
        board.selectMenuItem(zoneID, 0, 0);
        Controller2.getInstance().confirmMenu(zoneID, 1);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        Controller2.getInstance().confirmMenu(zoneID, 0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 2) {
        Controller2.getInstance().confirmMenu(zoneID, 1);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 3) {
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 4) {
        Controller2.getInstance().confirmMenu(zoneID, 0);
        Controller.flush();
        return;
      }
      break;
    case 2:
      if (
        charObj.currentQuest.stepIndex == 0) {
        // Slot 0 is used only when filled, but the flush is sent either way.
        if (
          charObj.itemSlots[0] !=
          null)
          Controller2.getInstance().useItem(0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        // If not on the target map, move there and return. The next call checks again and starts
        // the step once the map matches.
        if (
          TileMap.mapId == 22) {
          enterMap(-1);
          moveTo(0,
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
        charObj.currentQuest.stepIndex == 0) {
        // The 2000 ms wait runs before the fixed menu and request, in the same call.
        Delay.sleep(2000L);
        board.selectMenuItem(4, 0, 0);
        Controller2.getInstance().buyItem(9, 0, 3);
        Controller.flush();

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        if (
          charObj.itemSlots[0] !=
          null)
          Controller2.getInstance().useItem(0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 2) {
        if (
          TileMap.mapId == 23) {
          enterMap(-1);
          moveTo(1,
            1);
        } else {
          startTravel(23, -1,
            -1, -1);
        }

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 3) {
        if (
          TileMap.mapId == 23) {
          enterMap(-1);
          moveTo(2,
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
        charObj.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 21) {
          enterMap(-1);
          moveTo(-1,
            1);
        } else {
          startTravel(21, -1,
            -1, -1);
        }

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        if (
          TileMap.mapId == 21) {
          // A fixed target id is set only for steps that fight a specific target; the others clear
          // it with -1.
          enterMap(209);
          moveTo(3,
            1);
        } else {
          startTravel(21, -1,
            -1, -1);
        }

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 2) {
        if (
          TileMap.mapId == 23) {
          enterMap(210);
          moveTo(4,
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
        charObj.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 20) {
          enterMap(-1);
          moveTo(3,
            1);
        } else {
          startTravel(20, -1,
            -1, -1);
        }
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        if (
          TileMap.mapId == 20) {
          enterMap(211);

          moveTo(54, 1);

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
        charObj.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 26) {
          enterMap(-1);

          moveTo(-1, 1);


        }
        else
        {
          startTravel(26, -1, -1, -1);
        }

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        // Steps 1 to 3 move to the board map with -2 in the second argument, then pause 500 ms.
        super.startTravel(2, -2, -1, -1);
        Delay.sleep(500L);

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 2) {
        super.startTravel(71, -2, -1, -1);

        Delay.sleep(500L);

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 3) {
        super.startTravel(26, -2, -1, -1);

        Delay.sleep(500L);

        return;
      }
      break;
    case 7:
      if (
        charObj.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 71) {
          enterMap(-1);
          moveTo(-1,
            1);
        } else {
          startTravel(71 , -1,
            -1, -1);
        }

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 1) {
        // The menu is selected once the move has brought the character to the board's map.
        super.startTravel(mapID
          , -2,
          -1, -1);
        if (TileMap.mapId != mapID)
          return;
        board.selectMenuItem(zoneID, 0, 0);
        Controller2.getInstance().confirmMenu(zoneID, 1);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 2) {
        Controller2.getInstance().confirmMenu(zoneID, 0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 3) {
        Controller2.getInstance().confirmMenu(zoneID, 1);

        Controller.flush();


        return;
      }

      if (
        charObj.currentQuest.stepIndex == 4) {
        Controller2.getInstance().confirmMenu(zoneID, 1);

        Controller.flush();


        return;
      }

      if (
        charObj.currentQuest.stepIndex == 5) {
        Controller2.getInstance().confirmMenu(zoneID, 2);

        Controller.flush();

        return;
      }

      if (
        charObj.currentQuest.stepIndex == 6) {
        board.selectMenuItem(zoneID, 0, 0);
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 7) {
        Controller2.getInstance().confirmMenu(zoneID, 0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 8) {
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 9) {
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 10) {
        Controller2.getInstance().confirmMenu(zoneID, 1);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 11) {
        board.selectMenuItem(zoneID, 0, 0);
        Controller2.getInstance().confirmMenu(zoneID, 0);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 12) {
        Controller2.getInstance().confirmMenu(zoneID, 1);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 13) {
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      if (
        charObj.currentQuest.stepIndex == 14) {
        Controller2.getInstance().confirmMenu(zoneID, 2);
        Controller.flush();
        return;
      }

      // Any stepIndex above 15 returns without sending anything.
      if (
        charObj.currentQuest.stepIndex != 15)
        return;
      Controller2.getInstance().confirmMenu(zoneID, 1);
      Controller.flush();

      return;

    case 8:
      if (
        charObj.currentQuest.stepIndex == 0) {
        if (
          TileMap.mapId == 26) {
          enterMap(-1);
          moveTo(-1,
            1);
        } else {
          startTravel(26, -1,
            -1, -1);
        }

        return;
      }

      // Every step after 0 moves, opens the menu, and looks for the talk entry. It then waits 1000
      // ms.
      super.startTravel(mapID, -2, -1, -1);
      if (TileMap.mapId != mapID)
        return;
      board.openMenu(zoneID);

      for (int j = 0; j < AnimatedTile.sheets[zoneID].tiles.length;
        j++)
      {
        if (
          AnimatedTile.sheets[zoneID].tiles[j][0]
          .equals("Nói chuyện"))
        {
          board.selectMenuItem(zoneID, j, 0);
          Controller.flush();
          Delay.sleep(1000L);
          return;
        }
      }
    }
  }
  /**
   * init() runs when the task is built.
   */
  public AutoQuestTask() { super.reset(); }

}
