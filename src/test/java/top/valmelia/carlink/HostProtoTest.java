package top.valmelia.carlink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HostProtoTest {

  @Test
  public void labelOfNamesEachDataTypeGroup() {
    HostProto proto = HostProto.INSTANCE;
    assertEquals("联系人", proto.labelOf(1));
    assertEquals("导航", proto.labelOf(2));
    assertEquals("音乐", proto.labelOf(3));
    assertEquals("音乐", proto.labelOf(6));
    assertEquals("其他", proto.labelOf(7));
    assertEquals("其他", proto.labelOf(0));
  }
}
