/*
 * Turns an XML template stream into a TagNode tree with a pull parser. parse sets up the parser,
 * parseNodes walks its events with a stack of open nodes, and createViewModel builds each
 * element's BaseTag from its name and attributes. Elements whose model is a ValueViewModel,
 * CacheTag or CountDownModel are handed to the enclosing node through putVariable, putComponent or
 * putTagNode; other elements become its children. When a For element closes, expandFor copies its
 * variables, components and children into its parent once per loop index, then drops it. Failures
 * are caught and recorded in errorMessage, and the result is null.
 */
package com.meituan.android.dynamiclayout.controller.parser;

import android.text.TextUtils;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.extend.processor.NodeProcessor;
import com.meituan.android.dynamiclayout.utils.DynamicLog;
import com.meituan.android.dynamiclayout.utils.ExpressionParser;
import com.meituan.android.dynamiclayout.utils.ValueParser;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.CacheTag;
import com.meituan.android.dynamiclayout.viewmodel.CountDownModel;
import com.meituan.android.dynamiclayout.viewmodel.ImageTagLite;
import com.meituan.android.dynamiclayout.viewmodel.PlainTag;
import com.meituan.android.dynamiclayout.viewmodel.ViewTag;
import com.meituan.android.dynamiclayout.viewmodel.ImageTag;
import com.meituan.android.dynamiclayout.viewmodel.LayoutTag;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewmodel.TextAttributes;
import com.meituan.android.dynamiclayout.viewmodel.ValueViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlTemplateParser implements TemplateParser {
    /**
     * Static redirect handle that PatchProxy.isSupport checks at the start of each method below;
     * while it reports no redirect, the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 解析失败原因，提供给外部使用
   */
  protected String errorMessage;

  /**
   * Entry point: resets the error, builds a fresh pull parser over the stream, and returns the
   * root from parseNodes, or null on failure.
   */
  @Override
  public TagNode parse(InputStream is, DynamicLayoutManager dynamicLayoutManager) {
      Object[] objArr = {is, dynamicLayoutManager};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      // When PatchProxy.isSupport reports a redirect, the call goes to PatchProxy.accessDispatch
      // and its result is returned without running the body; most methods here begin with the same
      // check.
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e5f4f2a4400ba46704b315fdaba757b", 6917529027641081856L)) {
          return (TagNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e5f4f2a4400ba46704b315fdaba757b");
      }
      try {
          // Cleared first, so after a successful call getErrorMessage returns null. It is instance
          // state, so it always reflects the latest call on this parser.
          this.errorMessage = null;
          // A new factory and parser are made per call; no parser state survives between calls.
          XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
          XmlPullParser newPullParser = newInstance.newPullParser();
          newPullParser.setInput(is, "utf-8");
          return parseNodes(newPullParser, dynamicLayoutManager);
      } catch (Throwable t) {
          this.errorMessage = "TagNode parsing Throwable " + t.getMessage();
          DynamicLog.logDebugValues(this.errorMessage);
          return null;
      }
  }

  /**
   * Builds the tree in one pass over pull events, keeping the current open node and a stack of its
   * ancestors. The result can be null with no error set when the document holds only elements
   * attached as variables, components or tag nodes.
   */
  private TagNode parseNodes(XmlPullParser newPullParser, DynamicLayoutManager dynamicLayoutManager) {
      Object[] objArr = {newPullParser, dynamicLayoutManager};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e80bda89995ef60292e451ddf392a73e", 6917529027641081856L)) {
          return (TagNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e80bda89995ef60292e451ddf392a73e");
      }
      try {
          TagNode tagNode;
          // Stack of enclosing nodes. push and pollFirst both work at the head, so the last node
          // pushed is the first popped.
          LinkedList linkedList = new LinkedList();
          // Buffers trimmed text for the element that is currently open.
          StringBuilder sb = new StringBuilder();
          // tagNode2 holds the root once found, and tagNode3 mirrors it across iterations.
          // tagNode4 is the node currently open, or null before the first element and after the
          // root closes.
          TagNode tagNode2 = null;
          TagNode tagNode3 = null;
          TagNode tagNode4 = tagNode3;
          while (true) {
              int next = newPullParser.next();
              // Event 1 is END_DOCUMENT. The root found so far is returned.
              if (next == 1) {
                  return tagNode3;
              }
              // Event 2 is START_TAG. A node and its model are built for every element, whatever
              // kind it is.
              if (next == 2) {
                  String name = newPullParser.getName();
                  tagNode = new TagNode();
                  BaseTag createViewModel = createViewModel(name, newPullParser, dynamicLayoutManager);
                  tagNode.tagName = name;
                  tagNode.tag = createViewModel;
                  // Text is reset on every start tag, so text written before a nested element is
                  // not kept for the enclosing Var.
                  if (sb.length() > 0) {
                      sb.setLength(0);
                  }
                  // These models are stored on the enclosing node rather than added as children.
                  // They still become the current node until their end tag, so the text and nested
                  // elements inside them go to them.
                  if (createViewModel instanceof ValueViewModel) {
                      if (tagNode4 != null) {
                          tagNode4.putVariable((ValueViewModel) createViewModel);
                      }
                  } else if (createViewModel instanceof CacheTag) {
                      if (tagNode4 != null) {
                          tagNode4.putComponent((CacheTag) createViewModel);
                      }
                  } else if (createViewModel instanceof CountDownModel) {
                      if (tagNode4 != null) {
                          tagNode4.putTagNode((CountDownModel) createViewModel);
                      }
                  } else {
                      // The first element not handled above becomes the root. Its version is taken
                      // from the sdkversion attribute.
                      if (tagNode3 == null) {
                          if (createViewModel != null) {
                              Object[] objArr2 = new Object[0];
                              ChangeQuickRedirect changeQuickRedirect3 = BaseTag.redirect;
                              tagNode.version = PatchProxy.isSupport(objArr2, createViewModel, changeQuickRedirect3, false, "2b2921e2f137d06d37a58dd4dc6c7bac", 6917529027641081856L)
                                      ? (String) PatchProxy.accessDispatch(objArr2, createViewModel, changeQuickRedirect3, false, "2b2921e2f137d06d37a58dd4dc6c7bac")
                                      : createViewModel.getAttribute("sdkversion");
                          }
                          tagNode2 = tagNode;
                      }
                      if (tagNode4 != null) {
                          tagNode4.addChild(tagNode);
                          tagNode.parent = tagNode4;
                      }
                      // Every ordinary node except the root gets outerNode pointing at the root.
                      if (tagNode != tagNode2) {
                          tagNode.outerNode = tagNode2;
                      }
                  }
                  // The previous current node is saved before the new node becomes current at the
                  // bottom of the loop. The root's start tag pushes nothing, which matches
                  // pollFirst returning null when the root closes.
                  if (tagNode4 != null) {
                      linkedList.push(tagNode4);
                  }
              } else if (next != 3) {
                  tagNode = tagNode4;
                  if (next == 4 && tagNode != null && TextUtils.equals(tagNode.tagName, "Var")) {
                      sb.append(newPullParser.getText().trim());
                  }
              } else {
                  if (sb.length() > 0 && tagNode4 != null && tagNode4.tag != null) {
                      tagNode4.tag.text = sb.toString();
                  }
                  sb.setLength(0);
                  // For nodes are expanded only here, once all their children are attached. A For
                  // nested inside another For closes first, so its copies are already among the
                  // outer node's children when the outer one is expanded.
                  if (tagNode4 != null && TextUtils.equals(tagNode4.tagName, "For")) {
                      expandFor(tagNode4);
                  }
                  // pollFirst returns null when the stack is empty, which happens after the root
                  // closes.
                  tagNode = (TagNode) linkedList.pollFirst();
              }
              tagNode4 = tagNode;
              tagNode3 = tagNode2;
          }
      } catch (XmlPullParserException e) {
          this.errorMessage = "TagNode parsing XmlPullParserException " + e.getMessage();
          DynamicLog.logDebugValues(this.errorMessage);
          return null;
      } catch (IOException e) {
          this.errorMessage = "TagNode parsing IOException " + e.getMessage();
          DynamicLog.logDebugValues(this.errorMessage);
          return null;
      } catch (Throwable t) {
          this.errorMessage = "TagNode parsing Throwable " + t.getMessage();
          DynamicLog.logDebugValues(this.errorMessage);
          return null;
      }
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Creates the model for one element. Known names map to fixed classes, other names go to a
   * processor from the manager, and BaseTag is the fallback.
   */
  private BaseTag createViewModel(String str, XmlPullParser newPullParser, DynamicLayoutManager dynamicLayoutManager) {
      String str2 = str;
      XmlPullParser xmlPullParser = newPullParser;
      DynamicLayoutManager dynamicLayoutManager2 = dynamicLayoutManager;
      Object[] objArr = {str2, xmlPullParser, dynamicLayoutManager2};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2cef150dd7d049cfce76f5ea63c1add", 6917529027641081856L)) {
          return (BaseTag) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2cef150dd7d049cfce76f5ea63c1add");
      }
      NodeProcessor findProcessor;
      BaseTag baseTag = null;
      // Copies every attribute into a name-to-value map. This happens while the parser is still on
      // the start tag.
      int attributeCount = xmlPullParser.getAttributeCount();
      HashMap<String, String> attributes = new HashMap<>();
      for (int i = 0; i < attributeCount; i++) {
          attributes.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
      }
      // Names map to classes exactly as written below. For example, For builds a ViewTag, which
      // expandFor later checks for, and Stat builds a CountDownModel, which parseNodes passes to
      // putTagNode.
      if ("Text".equals(str2)) {
          baseTag = new TextAttributes();
      } else if ("Img".equals(str2)) {
          baseTag = new ImageTag();
      } else if ("BlurImg".equals(str2)) {
          baseTag = new ImageTagLite();
      } else if ("Var".equals(str2)) {
          baseTag = new ValueViewModel();
          baseTag.text = xmlPullParser.getText();
      } else if ("Cache".equals(str2)) {
          baseTag = new CacheTag();
      } else if ("CountDownWatch".equals(str2)) {
          baseTag = new PlainTag();
      } else if ("For".equals(str2)) {
          baseTag = new ViewTag();
      } else if ("Seekbar".equals(str2)) {
          baseTag = new LayoutTag();
      } else if ("Stat".equals(str2)) {
          baseTag = new CountDownModel();
      } else if ("Container".equals(str2)) {
          baseTag = new BaseTag();
      } else if (dynamicLayoutManager2 != null && (findProcessor = dynamicLayoutManager2.findProcessor(str2)) != null) {
          baseTag = findProcessor.process(attributes, str2);
      }
      // A missing processor, or a processor that returns null, still yields a plain BaseTag, so
      // the result is never null.
      if (baseTag == null) {
          baseTag = new BaseTag();
      }
      // The name and full attribute map are set on every result, including models built by a
      // processor.
      baseTag.tagName = str2;
      baseTag.setAttributes(attributes, false);
      return baseTag;
  }

  /**
   * Recursively resolves loop references in a cloned subtree: the node's own attributes, its
   * variables and components, then each child.
   */
  private void bindVariables(TagNode tagNode, VariableResolver<String> variableResolver) {
      TagNode tagNode2 = tagNode;
      VariableResolver<String> variableResolver2 = variableResolver;
      Object[] objArr = {tagNode2, variableResolver2};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd230863fa8c68965441b3f748018e84", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd230863fa8c68965441b3f748018e84");
      } else if (tagNode2 != null) {
          bindAttributes(tagNode2.tag, variableResolver2);
          Object[] objArr2 = {tagNode2, variableResolver2};
          ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
          if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "cfa7414f25fc9aa104c22fb7cff705c5", 6917529027641081856L)) {
              PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "cfa7414f25fc9aa104c22fb7cff705c5");
          } else {
              // The variable map is rebuilt and keyed by getName() read after binding, so the keys
              // follow any name change the binding causes. Entries with the same resolved name
              // overwrite one another.
              if (tagNode2.variables != null) {
                  HashMap<String, ValueViewModel> boundVariables = new HashMap<>();
                  for (Map.Entry<String, ValueViewModel> variableEntry : tagNode2.variables.entrySet()) {
                      ValueViewModel valueViewModel = variableEntry.getValue();
                      valueViewModel.text = ExpressionParser.replaceVariables(valueViewModel.text, variableResolver2);
                      bindAttributes(valueViewModel, variableResolver2);
                      boundVariables.put(valueViewModel.getName(), valueViewModel);
                  }
                  tagNode2.variables = boundVariables;
              }
              // Components are bound and rebuilt the same way. Their text is left unresolved,
              // unlike variables.
              if (tagNode2.components != null) {
                  HashMap<String, CacheTag> boundComponents = new HashMap<>();
                  for (Map.Entry<String, CacheTag> componentEntry : tagNode2.components.entrySet()) {
                      CacheTag cacheTag = componentEntry.getValue();
                      bindAttributes(cacheTag, variableResolver2);
                      boundComponents.put(cacheTag.getName(), cacheTag);
                  }
                  tagNode2.components = boundComponents;
              }
          }
          if (tagNode2.children != null) {
              for (TagNode bindVariables : tagNode2.children) {
                  bindVariables(bindVariables, variableResolver2);
              }
          }
      }
  }

  /**
   * Replaces each attribute value, under its own key, with the result of
   * ExpressionParser.replaceVariables using the resolver. A null tag or a null iterator leaves
   * everything unchanged.
   */
  private void bindAttributes(BaseTag baseTag, VariableResolver<String> variableResolver) {
      BaseTag baseTag2 = baseTag;
      Object[] objArr = {baseTag2, variableResolver};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09574434a91824e7d26e667bf8782ca1", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09574434a91824e7d26e667bf8782ca1");
      } else if (baseTag2 != null) {
          Iterator entryIterator = baseTag.entryIterator();
          if (entryIterator != null) {
              while (entryIterator.hasNext()) {
                  Map.Entry entry = (Map.Entry) entryIterator.next();
                  baseTag2.putAttribute((String) entry.getKey(), ExpressionParser.replaceVariables((String) entry.getValue(), variableResolver));
              }
          }
      }
  }

  /**
   * Expands a closed "For" node: its variables and components, and clones of its children
   * for every index from "from" to "to", are added to its parent, then the node is removed.
   */
  private void expandFor(TagNode tagNode) {
      Object[] objArr = {tagNode};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "506ce244aa5c837fa804070b0a5334eb", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "506ce244aa5c837fa804070b0a5334eb");
          return;
      }
      TagNode tagNode2 = tagNode;
      // Only a node whose model is a ViewTag and which has a parent is expanded. A For used as the
      // root stays as it is.
      if (tagNode2 != null && tagNode2.tag instanceof ViewTag) {
          TagNode tagNode3 = tagNode2.parent;
          if (tagNode3 != null) {
              ViewTag viewTag = (ViewTag) tagNode2.tag;
              Object[] objArr3 = new Object[0];
              ChangeQuickRedirect changeQuickRedirect4 = ViewTag.redirect;
              String attribute;
              if (PatchProxy.isSupport(objArr3, viewTag, changeQuickRedirect4, false, "6d86670eee127500fcff62a39b6ef415", 6917529027641081856L)) {
                  attribute = (String) PatchProxy.accessDispatch(objArr3, viewTag, changeQuickRedirect4, false, "6d86670eee127500fcff62a39b6ef415");
              } else {
                  attribute = viewTag.getAttribute("name");
              }
              Object[] objArr4 = new Object[0];
              ChangeQuickRedirect changeQuickRedirect5 = ViewTag.redirect;
              // from and to default to -1 when missing or not parseable as integers, which fails
              // the range check below.
              int parseIntOrDefault = ValueParser.parseIntOrDefault(PatchProxy.isSupport(objArr4, viewTag, changeQuickRedirect5, false, "a9b9fd8181f42a0e2b1308d2839b74a2", 6917529027641081856L)
                      ? (String) PatchProxy.accessDispatch(objArr4, viewTag, changeQuickRedirect5, false, "a9b9fd8181f42a0e2b1308d2839b74a2")
                      : viewTag.getAttribute("from"), -1);
              Object[] objArr5 = new Object[0];
              ChangeQuickRedirect changeQuickRedirect6 = ViewTag.redirect;
              int parseIntOrDefault2 = ValueParser.parseIntOrDefault(PatchProxy.isSupport(objArr5, viewTag, changeQuickRedirect6, false, "b78a92628e360ae1a4ad09e4a3615460", 6917529027641081856L)
                      ? (String) PatchProxy.accessDispatch(objArr5, viewTag, changeQuickRedirect6, false, "b78a92628e360ae1a4ad09e4a3615460")
                      : viewTag.getAttribute("to"), -1);
              // The range is inclusive. from=2 and to=4 give indexes 2, 3 and 4, while from=3 and
              // to=1, or a missing bound, leave the For node in the tree unchanged.
              if (parseIntOrDefault >= 0 && parseIntOrDefault2 >= 0 && parseIntOrDefault2 >= parseIntOrDefault) {
                  // Variables and components are moved to the parent before the children are
                  // cloned into it.
                  expandVariables(tagNode2, attribute, parseIntOrDefault, parseIntOrDefault2);
                  cloneChildren(tagNode2, attribute, parseIntOrDefault, parseIntOrDefault2);
                  Object[] objArr2 = {tagNode2};
                  ChangeQuickRedirect changeQuickRedirect3 = TagNode.quickRedirect;
                  // Done last: the For node is removed from its parent's children. Its copies
                  // already sit in that list.
                  if (PatchProxy.isSupport(objArr2, tagNode3, changeQuickRedirect3, false, "e414a9c1d0d6ec1268d0e69d745b5b70", 6917529027641081856L)) {
                      PatchProxy.accessDispatch(objArr2, tagNode3, changeQuickRedirect3, false, "e414a9c1d0d6ec1268d0e69d745b5b70");
                  } else if (tagNode3.children != null) {
                      tagNode3.children.remove(tagNode2);
                  }
              }
          }
      }
  }

  /**
   * Adds one clone of each child to the For node's parent for every index. The outer loop is over
   * indexes, so children A and B with range 0 to 1 give A0, B0, A1, B1.
   */
  private void cloneChildren(TagNode tagNode, String str, int i, int i2) {
      Object[] objArr = {tagNode, str, Integer.valueOf(i), Integer.valueOf(i2)};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "954ebe4c05087eeb9e2ca9fa05c3c53f", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "954ebe4c05087eeb9e2ca9fa05c3c53f");
          return;
      }
      if (tagNode == null) {
          return;
      }
      TagNode tagNode2 = tagNode.parent;
      if (tagNode2 == null) {
          return;
      }
      List<TagNode> list = tagNode.children;
      if (list != null && list.size() != 0) {
          for (int index = i; index <= i2; index++) {
              for (TagNode tagNode3 : list) {
                  cloneChild(tagNode2, tagNode3, str, index);
              }
          }
          // Cleared only when there were children to copy; an empty or null list is left as it is.
          tagNode.children = null;
      }
  }

  /**
   * Clones one child, resolves its loop references to the given index, and attaches the clone to
   * the target parent.
   */
  private void cloneChild(TagNode tagNode, TagNode tagNode2, String str, int i) {
      TagNode tagNode3 = tagNode;
      TagNode tagNode4 = tagNode2;
      Object[] objArr = {tagNode3, tagNode4, str, Integer.valueOf(i)};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86ab060e692a5328aba7218cfa5e102b", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86ab060e692a5328aba7218cfa5e102b");
      } else if (tagNode3 != null && tagNode4 != null) {
          TagNode tagNode5 = null;
          try {
              tagNode5 = (TagNode) tagNode4.clone();
          } catch (CloneNotSupportedException unused) {
          }
          if (tagNode5 != null) {
              final int loopIndex = i;
              final String loopName = str;
              bindVariables(tagNode5, new VariableResolver<String>() {
                  public static ChangeQuickRedirect redirect;

                  @Override
                  public final String resolve(String str) {
                      Object[] objArr = {str};
                      ChangeQuickRedirect changeQuickRedirect = redirect;
                      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fe48b19a0ee5362e6d579876c48db9b", 6917529027641081856L)) {
                          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fe48b19a0ee5362e6d579876c48db9b");
                      }
                      // Resolves only the loop name, to the index as a decimal string; any other
                      // name yields null.
                      return TextUtils.equals(loopName, str) ? String.valueOf(loopIndex) : null;
                  }
              });
              // The clone is re-parented to the For node's parent, because its own parent link
              // came from the For node.
              tagNode5.parent = tagNode3;
              tagNode3.addChild(tagNode5);
          }
      }
  }

  /**
   * Moves the For node's variables and components into its parent as resolved clones, one set per
   * index, then clears them from the For node.
   */
  private void expandVariables(TagNode tagNode, String str, int i, int i2) {
      Object[] objArr = {tagNode, str, Integer.valueOf(i), Integer.valueOf(i2)};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7710f05e3180b1b8dd845184fe8f500b", 6917529027641081856L)) {
          PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7710f05e3180b1b8dd845184fe8f500b");
          return;
      }
      if (tagNode != null && tagNode.parent != null) {
          TagNode tagNode2;
          // Both maps are captured before the loop, so every index works from the same originals.
          HashMap<String, ValueViewModel> variables = tagNode.variables;
          HashMap<String, CacheTag> components = tagNode.components;
          for (int index = i; index <= i2; index++) {
              tagNode2 = tagNode.parent;
              final int loopIndex = index;
              final String loopName = str;
              // Per-index resolver: the loop name resolves to this index, and every other name
              // resolves to null.
              VariableResolver<String> resolver = new VariableResolver<String>() {
                  public static ChangeQuickRedirect redirect;

                  @Override
                  public final String resolve(String str) {
                      Object[] objArr = {str};
                      ChangeQuickRedirect changeQuickRedirect = redirect;
                      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9afaa2ba95efef65f1fbd38709f9ace", 6917529027641081856L)) {
                          return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9afaa2ba95efef65f1fbd38709f9ace");
                      }
                      return TextUtils.equals(loopName, str) ? String.valueOf(loopIndex) : null;
                  }
              };
              if (variables != null) {
                  for (Map.Entry<String, ValueViewModel> variableEntry : variables.entrySet()) {
                      // Each index yields a separate resolved clone. A variable whose name
                      // resolves to empty comes back null and is skipped by the instanceof check.
                      BaseTag resolvedVariable = resolveNode(variableEntry.getValue(), resolver);
                      if (resolvedVariable instanceof ValueViewModel) {
                          tagNode2.putVariable((ValueViewModel) resolvedVariable);
                      }
                  }
              }
              if (components != null) {
                  for (Map.Entry<String, CacheTag> componentEntry : components.entrySet()) {
                      BaseTag resolvedComponent = resolveNode(componentEntry.getValue(), resolver);
                      if (resolvedComponent instanceof CacheTag) {
                          tagNode2.putComponent((CacheTag) resolvedComponent);
                      }
                  }
              }
          }
          // Cleared even when the range produced nothing to move, so the For node keeps no
          // variables or components.
          tagNode.variables = null;
          tagNode.components = null;
      }
  }

  /**
   * Returns a clone of the model with loop references resolved, or null when the input is null,
   * cloning fails, or a variable or component name resolves to empty.
   */
  private BaseTag resolveNode(BaseTag baseTag, VariableResolver<String> variableResolver) {
      Object[] objArr = {baseTag, variableResolver};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86e0f95559a22189013c8ba21cf5143d", 6917529027641081856L)) {
          return (BaseTag) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86e0f95559a22189013c8ba21cf5143d");
      } else if (baseTag == null) {
          return null;
      } else {
          BaseTag baseTag3 = null;
          try {
              // Any exception during cloning leaves baseTag3 null, and null is returned.
              baseTag3 = (BaseTag) baseTag.clone();
          } catch (Exception unused) {
          }
          if (baseTag3 != null) {
              if (baseTag3 instanceof ValueViewModel) {
                  ValueViewModel valueViewModel = (ValueViewModel) baseTag3;
                  // The resolved name is only tested for emptiness here. A variable named only by
                  // an unresolved reference is dropped.
                  if (TextUtils.isEmpty(ExpressionParser.replaceVariables(valueViewModel.getName(), variableResolver))) {
                      return null;
                  }
                  valueViewModel.text = ExpressionParser.replaceVariables(valueViewModel.text, variableResolver);
              } else if ((baseTag3 instanceof CacheTag) && TextUtils.isEmpty(ExpressionParser.replaceVariables(((CacheTag) baseTag3).getName(), variableResolver))) {
                  return null;
              }
              // Attributes are resolved on every clone kept, including types other than
              // ValueViewModel or CacheTag.
              bindAttributes(baseTag3, variableResolver);
          }
          return baseTag3;
      }
  }
}
